/*
 * Supplies the body of the sheet that asks the user to confirm the information returned by OTP
 * verification.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.qualavia.kyc.model.SejamVerifyOtpResponse
import functions.LazyItemContent

class KycSejamConfirmContent(
    private val navigateToWebView: (String) -> Unit,
    private val sejamVerifyResponse: MutableState<SejamVerifyOtpResponse?>,
    private val viewModel: KycViewModel,
    private val isShowConfirmInformationDialog: MutableState<Boolean>,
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
            // The sheet is composed only after VerifyOtpSuccessCallback has stored a response.
            // While sejamVerifyResponse is null, nothing is composed inside this item.
            if (sejamVerifyResponse.value != null) {
                // Confirming runs SejamReceiptRequestCallback, which closes this sheet, may log
                // analytics and opens the receipt sheet. The other action opens the session page
                // through navigateToWebView.
                sejamConfirmInformationSheet(
                    null,
                    sejamVerifyResponse.value!!,
                    OpenSejamSessionUrlCallback(navigateToWebView),
                    SejamReceiptRequestCallback(viewModel, isShowConfirmInformationDialog, isShowSejamReceiptDialog),
                    composer, 64, 1
                )
            }
        }
    }
}
