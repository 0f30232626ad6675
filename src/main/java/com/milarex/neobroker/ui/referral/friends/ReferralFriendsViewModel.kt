/*
 * Holds the load state of the referral friends list: getFriendsList collects the repository flow
 * in viewModelScope and maps each emission to an Outcome. friendsState exposes that Outcome
 * read-only, and it starts as OutcomeEmpty.
 */
package com.milarex.neobroker.ui.referral.friends

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.accounting.repository.AccountingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome
import javax.inject.Inject

@HiltViewModel
class ReferralFriendsViewModel @Inject constructor(
    private val accountingRepository: AccountingRepository,
) : ViewModel() {
    private val _friendsState: MutableState<Outcome> =
        mutableStateOf(OutcomeEmpty)
    val friendsState: State<Outcome> = _friendsState

    /**
     * Each call starts another collector, and whichever emission arrives last sets the state.
     */
    fun getFriendsList() {
        viewModelScope.launch {
            accountingRepository.getReferralFriendsList().collect {
                _friendsState.value = it.toOutcome()
            }
        }
    }
}
