/*
 * Composable content lambda that calls BottomSheetCheckKyc again with the saved callbacks. It
 * passes the saved changed flags, with the lowest bit set, through updateChangedFlags.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CheckKycSheetLambda(
    private val navigateToKyc: () -> Unit,
    private val onClose: () -> Unit,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        BottomSheetCheckKyc(navigateToKyc, onClose, composer, updateChangedFlags(changed or 1))
    }
}
