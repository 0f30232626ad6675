/*
 * Same behavior as HintLabel: invoked with a composer and changed flags, it either calls W() or
 * renders the stored hint through MilarexMediumTextSecondary.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.j0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2

internal class HintLabelAlt(private val hint: String?) : (j_2?, Int) -> Unit {
    override fun invoke(composer: j_2?, changed: Int) {
        // Skip the label when nothing changed and the composer allows skipping
        if (changed and 0x0b == 0x02 && (composer as n_2).G()) {
            composer.W()
        } else {
            val marker: j0_2 = o_2.a
            // Nothing is drawn when hint is null.
            hint?.let { MilarexMediumTextSecondary(0, 253, 0L, null, composer, null, null, null, null, null, it) }
        }
    }
}
