/*
 * Row content for a Google sign-in button. It passes the result of f.U for
 * R.drawable.ic_google_logo to j_2.c, adds an 8f spacer, then draws the sign_in_with_google string
 * in the stored text color with milarexTitleText. All three steps are skipped together when the
 * else branch is taken. rowScope is never used, and textColor is the only stored value.
 */
package com.milarex.neobroker.components

import Z.f
import androidx.camera.core.impl.utils.o_2
import androidx.compose.foundation.j_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.v_2
import com.milarex.neobroker.R
import functions.LazyItemContent

private class MilarexGoogleButtonBody(private val textColor: Color) :
    LazyItemContent<RowScope, Composer?, Int, Unit> {
    override operator fun invoke(
        rowScope: RowScope,
        composer: Composer?,
        changed: Int
    ) {

        // The cast throws when composer is null or not an n_2.
        @Suppress("NAME_SHADOWING")
        composer as n_2
        // The body is skipped only when changed masked with 0x51 is 0x10 and composer.G() is true.
        // For example, 0x12 skips when G() is true, while 0x11 always draws.
        if (!((changed and 0x51) == 0x10 && composer.G())) {
            // The description text and the trailing 440 and 120 are fixed here, not derived from
            // changed.
            j_2.c(
                f.U(composer, R.drawable.ic_google_logo),
                "Icon of Button",
                p0_2.n(Modifier, 26f), // Set the size of the icon
                null,
                null,
                0f,
                null,
                composer,
                440,
                120
            )
            b_2.f(composer, p0_2.n(Modifier, 8f)) // Space between icon and text
            // The label comes from o_2.N with R.string.sign_in_with_google and uses style v_2.b.e
            // with defaultFlags 10, unlike the 26 used for the plain button label.
            milarexTitleText(
                title = o_2.N(composer, R.string.sign_in_with_google),
                color = textColor,
                textStyle = v_2.b.e,
                composer = composer,
                changed = 0,
                defaultFlags = 10
            )
        } else {
            // Reached only in the skip case, so no icon, spacer or text is emitted.
            composer.W()
        }
    }

}
