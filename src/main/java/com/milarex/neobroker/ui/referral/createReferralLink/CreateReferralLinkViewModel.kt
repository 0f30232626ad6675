package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.referral.repository.ReferralRepository
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.UiState

@HiltViewModel
class CreateReferralLinkViewModel @Inject constructor(
    private val referralRepository: ReferralRepository
    ,private val userRepository: UserRepository
) : ViewModel() {
    val referralState: MutableState<UiState> =
        mutableStateOf(UiState.Idle)

    val userState: MutableState<UiState> =
        mutableStateOf(UiState.Idle)

    /**
     * referralState is not set to Loading here. It only takes whatever getUserReferral returns.
     */
    fun onGenerateReferralClick(
        referralPercentage: Int
    ) {
        viewModelScope.launch {
            // When no user comes back, nothing is written, so the sheet stays as it was and no
            // error is shown.
            userRepository.getUserWithId()?.let { user ->
                referralState.value = referralRepository.getUserReferral(
                    userId = user.id, referralPercentage = referralPercentage
                )
            }
        }
    }
}
