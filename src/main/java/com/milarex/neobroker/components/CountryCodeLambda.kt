/*
 * Draws the part shown before the phone digits: a row holding the stored country code, a gap and a
 * line, both tinted with the palette's contentColor. OutlineTextFieldLambda builds a new instance
 * for the current countryCode on each run that passes its own skip check, wraps it with q_2.i and
 * passes it to D2.b. The body first applies the change-flag early exit. It then makes the row's
 * composer calls in a fixed order, emits the three children, and ends with G.k_2.z.
 */
package com.milarex.neobroker.components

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
import androidx.compose.ui.layout.y_2
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class CountryCodeLambda(
    private val countryCode: String
) : Lambda<Unit>(2),
    Function2<j_2, Int, Unit> {
    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // The early exit happens only when changed masked with 0b1011 equals 0b10 and composer.G()
        // is true. For example, changed = 2 or 6 gives 2 and reaches the G() check, while changed
        // = 3 gives 3 and always draws.
        if ((changed and 0b1011) == 0b10) {
            val composer = composer as n_2
            if (composer.G()) {
                composer.W()
                return
            }
        }
        val modifier = androidx.compose.ui.o_2.a
        // The same 8f goes to the row modifier and to the gap after the text, so changing it moves
        // both.
        val spacing = 8f
        val rowModifier = androidx.compose.foundation.layout.b_2.u(
            modifier,
            spacing
        )
        val verticalAlignment = androidx.compose.ui.b_2.l
        val composerImpl = composer as n_2

        // Row holding the country code text, a spacer and a vertical divider
        composerImpl.d0(693286680)
        val measurePolicy = k0_2.a(
            k_2.a,
            verticalAlignment,
            composerImpl
        )
        composerImpl.d0(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.o()
        val nodeFactory = androidx.compose.ui.node.g_2.b
        val skippableContent = y_2.m(rowModifier)
        // If composerImpl.a is not a d_2, u_2.z() runs and a NullPointerException is thrown, so
        // nothing below is emitted.
        if (composerImpl.a !is androidx.compose.runtime.d_2) {
            u_2.z()
            throw NullPointerException()
        }
        composerImpl.g0()
        // composerImpl.O selects between n(nodeFactory) and s0(). The same flag also forces the
        // G.k_2.x call below.
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.s0()
        }
        u_2.M(
            composerImpl,
            measurePolicy,
            androidx.compose.ui.node.g_2.g
        )
        u_2.M(
            composerImpl,
            localMap,
            androidx.compose.ui.node.g_2.f
        )
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
        // G.k_2.x runs when O is true or when R() differs from the hash read earlier from P;
        // otherwise it is skipped.
        if (composerImpl.O || composerImpl.R() != compositeKeyHash) {
            G.k_2.x(
                compositeKeyHash,
                composerImpl,
                compositeKeyHash,
                setCompositeKeyHash
            )
        }
        G.k_2.y(
            0,
            skippableContent,
            L0_2(composerImpl),
            composerImpl,
            2058660585
        )
        // The palette is read through composerImpl.l twice, once for the text and once for the
        // line, so both follow the same contentColor.
        val colorsLocal = CustomColorsPaletteLocal.LocalCustomColors
        X3_2.b(
            countryCode,
            null,
            (composerImpl.l(colorsLocal) as CustomColors).contentColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (composerImpl.l(t4_2.a) as r4_2).b,
            composerImpl,
            0,
            0,
            65530
        )
        androidx.compose.foundation.layout.b_2.f(
            composerImpl,
            p0_2.r(modifier, spacing)
        )
        // The modifier is built inside-out: p0_2.e with 16f is applied to the base modifier first,
        // then p0_2.r with 1f wraps that result.
        androidx.compose.material3.j_2.f(
            p0_2.r(
                p0_2.e(modifier, 16f),
                1f
            ),
            0.0f,
            (composerImpl.l(colorsLocal) as CustomColors).contentColor,
            composerImpl,
            6,
            2
        )
        // This stays the final composer call, after all three children.
        G.k_2.z(
            composerImpl,
            false,
            true,
            false,
            false
        )
    }
}
