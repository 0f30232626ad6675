/*
 * Composable content lambda that calls BottomSheetKycReceipt again with onConfirmed. It passes the
 * saved changed flags, with the lowest bit set, through updateChangedFlags.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class KycReceiptSheetLambda(
    private val onConfirmed: () -> Unit,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        BottomSheetKycReceipt(onConfirmed, composer, updateChangedFlags(changed or 1))
    }
}
