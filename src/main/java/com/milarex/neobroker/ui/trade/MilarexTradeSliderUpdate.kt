/*
 * Calls MilarexTradeSlider again with the modifier and callback captured at construction, as a
 * (Composer, Int) -> Unit function.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class MilarexTradeSliderUpdate(
    private val modifier: Modifier,
    private val onPercentChanged: (Int) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Ignores invoke's changed argument and passes the stored flags, with bit 0 set, through
        // updateChangedFlags.
        MilarexTradeSlider(
            modifier,
            onPercentChanged,
            composer,
            updateChangedFlags(this.changed or 0b0001),
        )
    }
}
