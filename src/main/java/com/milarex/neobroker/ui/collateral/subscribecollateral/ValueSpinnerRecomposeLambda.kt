/*
 * Restart callback for the spinner: it calls ValueSpinner again with the captured modifier, items,
 * callback and default flags. The changed flags are passed through u_2.O with their lowest bit
 * set.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier

internal class ValueSpinnerRecomposeLambda(
    private val modifier: Modifier,
    private val items: List<Long>,
    private val itemClicked: (Long) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ValueSpinner(
            modifier,
            items,
            itemClicked,
            composer,
            u_2.O(changedFlags or 1),
            defaultFlags,
        )
    }
}
