/*
 * Renders a password field's hint as a composer-and-flags lambda: it either runs the W() branch or
 * hands the captured hint, plus the composer, to MilarexMediumTextSecondary.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.j0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2

/**
 * Shows hint through MilarexMediumTextSecondary, passed as the last argument.
 */
internal class MilarexPasswordTextFieldHint(
    private val hint: String
) : (j_2?, Int) -> Unit {
    override fun invoke(composer: j_2?, flags: Int) {
        val __composable: j0_2? = o_2.a
        // Masking keeps bits 0, 1 and 3: flags 6 gives 2 and may reach G(), while flags 3 gives 3
        // and goes straight to the text call.
        if ((flags and 0xb) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            MilarexComponentsKt.MilarexMediumTextSecondary(
                0,
                253,
                0L,
                null,
                composer,
                null,
                null,
                null,
                null,
                null,
                hint
            )
        }
    }
}
