/*
 * Draws a field title with MilarexSmallTextSecondary followed by a call to b_2.f, unless the
 * composer lets it skip.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class TradableTextFieldTitleSlot(private val title: String) : Function2<Composer, Int, Unit> {
    /**
     * Only the low bits 0, 1 and 3 are tested: changed = 2 gives 2 and 11 = 2 and may skip, while
     * changed = 3 gives 3 and always draws.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to redraw when the composer allows skipping
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MilarexSmallTextSecondary(null, title, null, null, 0L, null, composer, 0, 61)
            b_2.f(composer, p0_2.e(Modifier, 5))
        }
    }
}
