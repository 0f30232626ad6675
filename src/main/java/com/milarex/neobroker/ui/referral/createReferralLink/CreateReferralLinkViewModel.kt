package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import app.state.OutcomeIdle
import com.qualavia.referral.repository.ReferralRepository
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.UiState

@HiltViewModel
class CreateReferralLinkViewModel @Inject constructor(
    val referralRepository: ReferralRepository
    ,val userRepository: UserRepository
) : ViewModel() {
    val referralState: MutableState<UiState<*>> =
        mutableStateOf(UiState.Idle)

    val userState: MutableState<UiState<*>> =
        mutableStateOf(UiState.Idle)

    /**
     * The message of the last failed request, for the sheet's toast.
     */
    val toastMessage: MutableState<String?> = mutableStateOf(null)

    /**
     * The generated referral code's result; it stays Idle until a code is made.
     */
    val referralInfo: MutableState<Outcome> = mutableStateOf(OutcomeIdle)

    /**
     * Makes a referral code giving the friend referralPercentage, with no note; the result goes to
     * referralInfo, a failure to toastMessage.
     */
    fun onGenerateReferralClick(
        referralPercentage: Int
    ) {
        viewModelScope.launch {
            generateReferralCode(this@CreateReferralLinkViewModel, referralPercentage, null)
        }
    }
}
