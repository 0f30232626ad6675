/*
 * Consumes a referral-info outcome: on success it reads the new code's id, resets the stored
 * outcome, saves that id as the account default and closes the sheet with true; errors go to the
 * toast state.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.qualavia.referral.model.ReferralInfo
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess

internal fun handleReferralInfo(
    referralInfo: Outcome,
    viewModel: CreateReferralLinkViewModel,
    onCloseButtonClicked: (Boolean) -> Unit,
    toastMessage: MutableState<String?>
) {
    when (referralInfo) {
        is OutcomeSuccess -> {
            val defaultReferralCode = (referralInfo.data as ReferralInfo).id
            // Taken once: the sheet opened again starts from Idle.
            viewModel.referralInfo.value = OutcomeIdle
            // Launched in the view model's scope, so the sheet closes at once without waiting for
            // the save to finish.
            viewModel.viewModelScope.launch {
                editAccountSetting(viewModel, defaultReferralCode)
            }
            onCloseButtonClicked(true)
        }
        is OutcomeError -> {
            toastMessage.value = referralInfo.exception
        }
        else -> {}
    }
}
