/*
 * Draws the content of one dropdown row. The row at the list's last index shows a progress
 * indicator tinted with the theme's progressColor, and every other row shows the entry's text laid
 * out within the dropdown's column scope. SampleSpinnerMenuItems builds one of these per entry and
 * passes the full list so each row can tell its own position.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.material3.X3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import com.milarex.neobroker.ui.theme.custom.CustomThemeColors
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.ProgressIndicator
import kotlin.Pair
import kotlin.jvm.functions.Function2

class SampleSpinnerMenuItemContent(
    private val index: Int,
    private val list: List<Pair<String, String>>,
    private val entry: Pair<String, String>,
    private val thisDropdownMenu: ColumnScope
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as n_2
        // Skip recomposition when nothing changed
        if (changed and 0xb != 2 || !composerImpl.G()) {
            // The last position is always drawn as an indicator instead of text: with three
            // entries, indices 0 and 1 show text and index 2 shows the indicator, and a one-entry
            // list shows only the indicator.
            if (index == list.lastIndex) {
                composerImpl.d0(1182072432)
                // The value read from CustomIconsPaletteLocal is cast to CustomThemeColors, so any
                // other type stored there throws ClassCastException.
                val progressColor = (composerImpl.l(CustomIconsPaletteLocal) as CustomThemeColors).progressColor
                ProgressIndicator(
                    androidx.compose.foundation.j_2.m(Modifier, SampleSpinnerEmptyAction),
                    progressColor,
                    0L,
                    null,
                    composerImpl,
                    0,
                    12
                )
                composerImpl.t(false)
            } else {
                composerImpl.d0(1182256138)
                // Text comes from entry.e(), and the modifier is built through the dropdown's
                // scope, so the scope from SampleSpinnerMenuItems must be a v_2 or the cast
                // throws.
                X3_2.b(
                    entry.e(),
                    (thisDropdownMenu as v_2).b(p0_2.v(Modifier), androidx.compose.ui.b_2.n),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 0, 0, 131068
                )
                composerImpl.t(false)
            }
        } else composerImpl.W()
    }
}
