/*
 * Draws the closing item of the top ETFs list: a card on the given modifier with its top corners
 * square and its bottom two corners rounded by 8. The card color is cardColor from
 * LocalCustomColors, passed through material3 j_2.B, and HomeScreenComposables.dividerText2 is
 * passed to j_2.e. If the 0x51 flag test passes and G() returns true, only W() runs.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.r_2
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal

internal class TopETFsBottomDividerItem(
    private val modifier: r_2
) : (b_2, j_2, Int) -> Unit {

    override fun invoke(itemScope: b_2, composer: j_2, changed: Int) {
        // For example, changed 0x10 passes the mask, while 0x11 does not and always draws.
        if ((changed and 0x51) == 16 && (composer as n_2).G()) {
            composer.W()
        } else {
            val itemModifier = p0_2.c(modifier, 1.0f)
            val cornerRadius = 8f
            // Only the bottom corners are rounded
            val shape = I.h_2.c(0.0f, 0.0f, cornerRadius, cornerRadius, 3)
            val composerImpl = composer as n_2
            // The cast throws if LocalCustomColors holds anything but CustomColors.
            val cardColors = androidx.compose.material3.j_2.B(
                (composerImpl.l(CustomColorsPaletteLocal.LocalCustomColors) as CustomColors).cardColor,
                composerImpl,
                0
            )
            // This differs from TopETFsTopDividerItem only in which corners are rounded and in
            // passing dividerText2.
            androidx.compose.material3.j_2.e(
                itemModifier, shape, cardColors, null, null, HomeScreenComposables.dividerText2, composerImpl, 196608, 24
            )
        }
    }

}
