/*
 * Supplies the body of the receipt sheet that closes out the KYC flow.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.qualavia.kyc.model.SejamVerifyOtpResponse
import com.milarex.neobroker.ui.splash.UserViewModel
import functions.LazyItemContent

class SejamReceiptSheetContent(
    private val sejamVerifyResponse: MutableState<SejamVerifyOtpResponse?>,
    private val userViewModel: UserViewModel,
    private val isShowSejamReceiptDialog: MutableState<Boolean>,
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
            // Nothing is composed until an OTP response has been stored, although the response
            // itself is never passed to the sheet.
            if (sejamVerifyResponse.value != null) {
                // Finishing the receipt goes through SejamReceiptDoneCallback, which hides this
                // sheet and reloads the user. SejamReceiptDismissCallback is the variant that only
                // hides it.
                kycReceiptSheet(
                    SejamReceiptDoneCallback(userViewModel, isShowSejamReceiptDialog),
                    composer, 0
                )
            }
        }
    }
}
