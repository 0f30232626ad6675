/*
 * Wraps a CancelOrderDialogScreen call as a function of composer and flags, so the screen can be
 * called again with the same data and close callback.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

internal class CancelOrderDialogScreenContent(
    private val cancelOrderDialogData: CancelOrderDialogData?,
    private val onClose: () -> Unit,
    private val changed:
    Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int) {
        // The low bit is set on the stored changed flags through updateChangedFlags, and the
        // incoming p2 is not used.
        CancelOrderDialogScreen(cancelOrderDialogData, onClose, p1, updateChangedFlags(changed or 1))
    }
}
