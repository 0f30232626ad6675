/*
 * Draws a vertically centred row holding a thin divider in the border colour, an 8f spacer and a
 * caption in the text colour, with a style read from t4_2.a. The row node is emitted by hand: a
 * measure policy and the composition locals are set on it before its content is drawn. The whole
 * body is bypassed when W() is called instead.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.X3_2
import androidx.compose.material3.r4_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.i_2
import androidx.compose.ui.layout.y_2

import com.milarex.neobroker.components.MilarexVerticalDivider
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal

import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsDepositScreenLambda1 : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            val modifierCompanion = androidx.compose.ui.o_2.a
            val spacing = 8f
            // The same spacing value goes to the row modifier here and to the gap between the
            // divider and the caption below, so changing it moves both.
            val rowModifier = androidx.compose.foundation.layout.b_2.u(modifierCompanion, spacing)
            val centerVertically: i_2 = androidx.compose.ui.b_2.l
            val composerImpl = composer as n_2
            // Row: a vertical divider followed by a caption.
            composerImpl.d0(693286680)
            val rowPolicy = k0_2.a(k_2.a, centerVertically, composerImpl)
            composerImpl.d0(-1323940314)
            val keyHash = composerImpl.P
            val locals = composerImpl.o()
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val rowContent = y_2.m(rowModifier)
            // If composerImpl.a is not a d_2, u_2.z() runs and a NullPointerException is thrown
            // before any node is emitted.
            if (composerImpl.a !is androidx.compose.runtime.d_2) {
                u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()
            // When O is true, a new node is created from nodeFactory; otherwise s0() is called on
            // the composer.
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, rowPolicy, androidx.compose.ui.node.g_2.g)
            u_2.M(composerImpl, locals, androidx.compose.ui.node.g_2.f)
            val setKeyHash = androidx.compose.ui.node.g_2.j
            // The key hash is written only when O is true or when R() no longer equals it, so a
            // recomposition with an unchanged hash skips the write.
            if (composerImpl.O || composerImpl.R() != keyHash) {
                G.k_2.x(keyHash, composerImpl, keyHash, setKeyHash)
            }
            G.k_2.y(0, rowContent, L0_2(composerImpl), composerImpl, 2058660585)
            val dividerModifier = p0_2.r(p0_2.e(modifierCompanion, 32f), 1f)
            val colorsLocal = CustomColorsPaletteLocal.LocalCustomColors
            MilarexVerticalDivider(
                dividerModifier, (composerImpl.l(colorsLocal) as CustomColors).borderColor, composerImpl, 6, 0
            )
            androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.r(modifierCompanion, spacing))
            // The caption text comes from a string resource looked up by id, coloured with the
            // text colour from the custom colours.
            X3_2.b(
                androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886861), null,
                (composerImpl.l(colorsLocal) as CustomColors).textColor, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, (composerImpl.l(t4_2.a) as r4_2).b, composerImpl, 0, 0, 65530
            )
            G.k_2.z(composerImpl, false, true, false, false)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsDepositScreenLambda1()
    }
}
