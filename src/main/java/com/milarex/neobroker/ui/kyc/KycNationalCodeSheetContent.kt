/*
 * Supplies the body of the national-code bottom sheet and connects its two actions to the shared
 * dialog flags and to web navigation.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import functions.LazyItemContent

class KycNationalCodeSheetContent(
    private val navigateToWebView: (String) -> Unit,
    private val userNationalCode: MutableState<String>,
    private val verifyChallenge: MutableState<String?>,
    private val isShowKycDialog: MutableState<Boolean>,
    private val isShowVerificationDialog: MutableState<Boolean>,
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
            // Submitting the input goes through KycVerifyInputCallback. It stores the code and the
            // challenge, then swaps the KYC dialog for the verification dialog. The profile action
            // opens a fixed page through navigateToWebView. Both callback objects are built again
            // on every pass that is not skipped.
            kycBottomSheet(
                null,
                KycVerifyInputCallback(userNationalCode, verifyChallenge, isShowKycDialog, isShowVerificationDialog),
                OpenSejamProfileCallback(navigateToWebView),
                composer, 48, 1
            )
        }
    }
}
