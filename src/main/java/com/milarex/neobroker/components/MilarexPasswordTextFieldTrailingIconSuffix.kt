/*
 * Draws a trailing eye icon exactly as MilarexPasswordTextFieldTrailingIcon does, except that
 * clicks go to MilarexPasswordTextFieldVisibilityToggleSuffix. The shared Boolean holder is read
 * once per drawing call to choose the painter, and the same holder plus the optional listener are
 * captured by the remembered toggle, so a click writes the state this call reads next time.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.h0_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.r_2
import callbacks.ActionCallback
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import resources.VectorPainterHelper

internal class MilarexPasswordTextFieldTrailingIconSuffix(
    private val iconContentDescription: String?,
    private val passwordVisible: h0_2<Boolean>,
    private val onPasswordVisibilityChanged: ((Boolean) -> Unit)?
) : (j_2?, Int) -> Unit {
    override fun invoke(composer: j_2?, flags: Int) {
        val __composable: j0_2? = o_2.a
        if ((flags and 0xb) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            val composerImpl = composer as n_2
            // Same choice as MilarexPasswordTextFieldTrailingIcon, using its own d0 keys. Each d0
            // must be closed by t(false).
            val painter: Painter = if (MilarexComponentsKt.isPasswordVisible(passwordVisible)) {
                composerImpl.d0(1007121620)
                val visibleIcon = VectorPainterHelper.loadPainter(
                    composerImpl,
                    composerImpl.l(CustomIconsPaletteLocal.localCustomIcons).eyeOpenIcon
                )
                composerImpl.t(false)
                visibleIcon
            } else {
                composerImpl.d0(1007255540)
                val hiddenIcon = VectorPainterHelper.loadPainter(
                    composerImpl,
                    composerImpl.l(CustomIconsPaletteLocal.localCustomIcons).eyeClosedIcon
                )
                composerImpl.t(false)
                hiddenIcon
            }

            // A null description is passed on to j_2.c as an empty string.
            val contentDescription = iconContentDescription.orEmpty()
            val horizontalPadding = 8f
            // The same 8f value fills the second and fourth arguments of b_2.y with 0f between and
            // after, so both horizontal sides match.
            val modifier: r_2 = androidx.compose.foundation.layout.b_2.y(
                androidx.compose.ui.o_2.a, horizontalPadding, 0f, horizontalPadding, 0f, 10
            )

            // The click handler is remembered until its inputs change
            composerImpl.d0(-106043339)
            // Both f calls always run because or is eager; a changed holder or listener forces a
            // new toggle below.
            val inputsChanged = composerImpl.f(passwordVisible) or composerImpl.f(onPasswordVisibilityChanged)
            var remembered = composerImpl.R()
            if (inputsChanged || remembered === androidx.compose.runtime.i_2.a) {
                remembered = MilarexPasswordTextFieldVisibilityToggleSuffix(passwordVisible, onPasswordVisibilityChanged)
                composerImpl.p0(remembered)
            }
            // On the reuse path the object from R() must already be an ActionCallback, or this
            // as-cast throws ClassCastException.
            val onClick = remembered as ActionCallback
            composerImpl.t(false)

            androidx.compose.foundation.j_2.c(
                painter,
                contentDescription,
                androidx.compose.foundation.j_2.m(modifier, onClick),
                null,
                null,
                0f,
                null,
                composerImpl,
                8,
                120
            )
        }
    }
}
