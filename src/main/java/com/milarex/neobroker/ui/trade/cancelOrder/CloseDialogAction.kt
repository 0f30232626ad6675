/*
 * Adapts a close callback into a Function0 that forwards each call.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

class CloseDialogAction(private val onClose: () -> Unit) : kotlin.jvm.functions.Function0<Unit> {
    override operator fun invoke() {
        onClose()
    }
}
