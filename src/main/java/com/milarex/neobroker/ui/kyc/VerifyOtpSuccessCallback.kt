/*
 * Handles a successful OTP verification. It closes the verification sheet, stores the response and
 * opens the confirm-information sheet, which KycSejamConfirmContent draws only while that stored
 * response is non-null.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import com.qualavia.kyc.model.SejamVerifyOtpResponse

class VerifyOtpSuccessCallback(
    private val isShowVerificationDialog: MutableState<Boolean>,
    private val sejamVerifyResponse: MutableState<SejamVerifyOtpResponse?>,
    private val isShowConfirmInformationDialog: MutableState<Boolean>,
) : (SejamVerifyOtpResponse) -> Unit {
    override fun invoke(response: SejamVerifyOtpResponse) {
        isShowVerificationDialog.value = false
        sejamVerifyResponse.value = response
        isShowConfirmInformationDialog.value = true
    }
}
