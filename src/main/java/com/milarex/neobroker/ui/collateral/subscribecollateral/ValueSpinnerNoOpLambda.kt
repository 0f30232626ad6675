/*
 * String callback that ignores its argument and does nothing.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

internal object ValueSpinnerNoOpLambda : (String) -> Unit {
    override fun invoke(value: String) {}
}
