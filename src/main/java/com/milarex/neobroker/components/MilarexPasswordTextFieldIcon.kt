/*
 * Draws the field's leading icon as a composer-and-flags lambda, passing the captured icon to
 * z1_2.b with the labelColor read from CustomColorsPaletteLocal.localCustomColors through the
 * composer.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.j0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.vector.f
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import androidx.compose.material3.z1_2

internal class MilarexPasswordTextFieldIcon(
    private val icon: f,
    private val iconContentDescription: String?
) : (j_2?, Int) -> Unit {
    override fun invoke(composer: j_2?, flags: Int) {
        val __composable: j0_2? = o_2.a
        if ((flags and 0xb) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            val composerImpl = composer as n_2
            // A null iconContentDescription reaches z1_2.b as an empty string, so the callee never
            // receives null for it.
            z1_2.b(
                icon,
                iconContentDescription.orEmpty(),
                null,
                composerImpl.l(CustomColorsPaletteLocal.localCustomColors).labelColor,
                composerImpl,
                0,
                4
            )
        }
    }
}
