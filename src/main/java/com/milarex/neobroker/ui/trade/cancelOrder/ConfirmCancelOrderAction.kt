/*
 * Adapts the cancel-order callback into a Function0 that forwards each call unchanged.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

class ConfirmCancelOrderAction(private val onCancelOrder: () -> Unit) :
    kotlin.jvm.functions.Function0<Unit> {
    override operator fun invoke() {
        onCancelOrder()
    }
}
