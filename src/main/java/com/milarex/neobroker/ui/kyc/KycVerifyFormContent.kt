/*
 * Supplies the body of the OTP verification sheet that is shown after a national code has been
 * submitted.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.qualavia.common.model.user.User
import com.qualavia.kyc.model.SejamVerifyOtpResponse
import functions.LazyItemContent

class KycVerifyFormContent(
    private val navigateToWebView: (String) -> Unit,
    private val userNationalCode: MutableState<String>,
    private val verifyChallenge: MutableState<String?>,
    private val userIsLoggedIn: MutableState<Boolean>,
    private val userInfo: MutableState<User?>,
    private val isShowVerificationDialog: MutableState<Boolean>,
    private val sejamVerifyResponse: MutableState<SejamVerifyOtpResponse?>,
    private val isShowConfirmInformationDialog: MutableState<Boolean>,
) : LazyItemContent {
    override fun invoke(
        LazyItem: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip: jump past this group
        if ((changed and 0x51 == 0x10) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // All three conditions must hold before the sheet is composed. The national code must
            // be non-empty, a challenge must have been set by KycVerifyInputCallback, and the user
            // must be logged in, which KycScreenUserEffect sets together with userInfo after a
            // successful load. If any condition fails, the item stays empty.
            if (userNationalCode.value.length > 0 && verifyChallenge.value != null && userIsLoggedIn.value) {
                // A user with no mobile number gets an empty string here instead of null. On
                // success the callback stores the OTP response and replaces this sheet with the
                // confirm-information sheet.
                verifyKycSheet(
                    userInfo.value!!.mobile ?: "",
                    userNationalCode.value,
                    verifyChallenge.value!!,
                    null,
                    VerifyOtpSuccessCallback(
                        isShowVerificationDialog,
                        sejamVerifyResponse,
                        isShowConfirmInformationDialog,
                    ),
                    OpenSejamSessionCallback(navigateToWebView),
                    composer, 24576, 8
                )
            }
        }
    }
}
