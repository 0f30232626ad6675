/*
 * Acts on the OTP verification outcome: success passes the item's id and the issued access token
 * to cancelCollateral, and an error writes its exception text to toastMessage.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.collateral.model.CollateralHistoryItem
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess

private fun verifyOtpEffect(
    verifyOtpState: Outcome<ImportantLoginResponse>,
    viewModel: CollateralHistoryViewModel,
    collateralHistoryItem: CollateralHistoryItem,
    toastMessage: MutableState<String?>
) {

    // Loading, empty and any other states are ignored here.
    when (verifyOtpState) {
        is OutcomeSuccess -> {

            // Cancel the collateral only once a session was issued for the verified OTP
            verifyOtpState.data.session?.let {
                // If the data has no session, nothing is cancelled and no message is shown.
                viewModel.cancelCollateral(collateralHistoryItem.id, it.accessToken)
            }

        }

        is OutcomeError -> {
            toastMessage.value = verifyOtpState.exception
        }

        else -> {}
    }
}
