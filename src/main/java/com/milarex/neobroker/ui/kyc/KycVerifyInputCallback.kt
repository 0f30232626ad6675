/*
 * Stores the submitted national code and challenge, then hides the KYC dialog and shows the
 * verification dialog. KycVerifyFormContent draws its sheet only once both values are set.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState

class KycVerifyInputCallback(
    private val userNationalCode: MutableState<String>,
    private val verifyChallenge: MutableState<String?>,
    private val isShowKycDialog: MutableState<Boolean>,
    private val isShowVerificationDialog: MutableState<Boolean>,
) : (String, String) -> Unit {
    override fun invoke(nationalCode: String, challenge: String) {
        userNationalCode.value = nationalCode
        verifyChallenge.value = challenge
        isShowKycDialog.value = false
        isShowVerificationDialog.value = true
    }
}
