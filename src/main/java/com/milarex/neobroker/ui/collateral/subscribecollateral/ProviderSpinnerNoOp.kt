/*
 * A (String) -> Unit callback that ignores its argument and does nothing.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

@Suppress("ktlint:standard:function-naming")
internal class ProviderSpinnerNoOp : (String) -> Unit {
    override fun invoke(p1: String) {}
}
