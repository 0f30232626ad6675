/*
 * Calls PortfolioSliderTicks again with the captured modifier, as a (Composer, Int) -> Unit
 * function.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PortfolioSliderTicksUpdate(
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Uses the stored flags with bit 0 set, not invoke's changed argument.
        PortfolioSliderTicks(
            modifier,
            composer,
            updateChangedFlags(this.changed or 0b0001),
        )
    }
}
