/*
 * Calls TickerIconPainter again using the flags stored at construction.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TickerIconPainterUpdate(
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The changed argument of invoke is ignored, and bit 0 is always set.
        TickerIconPainter(composer, updateChangedFlags(this.changed or 0b0001))
    }
}
