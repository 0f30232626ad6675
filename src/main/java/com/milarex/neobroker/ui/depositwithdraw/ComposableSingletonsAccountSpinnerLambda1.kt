/*
 * Draws a single icon whose image is the add entry of the local custom icons and whose tint is the
 * text colour of the local custom colours, exposed as one shared INSTANCE.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import com.milarex.neobroker.ui.theme.custom.CustomThemeColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon

import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsAccountSpinnerLambda1 : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        // changed and 0xb keeps bits 0, 1 and 3; only a result of exactly 2 (for example changed =
        // 2), together with G() returning true, calls W() and draws nothing.
        if ((changed and 0xb) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            val composerImpl = composer as n_2
            MilarexIcon(
                null,
                (composerImpl.l(LocalCustomIcons.LocalCustomIcons) as CustomThemeColors).add,
                (composerImpl.l(CustomColorsPaletteLocal.LocalCustomColors) as CustomColors).textColor,
                null, composerImpl, 0, 9
            )
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsAccountSpinnerLambda1()
    }
}
