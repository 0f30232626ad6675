/*
 * Middle step of the LTR wrapper: it wraps the caller's content in an LtrContentLambda through
 * q_2.i with a constant. It then hands that wrapper to u_2.a alongside
 * q0_2.k.b(LayoutDirection.Ltr). Because the change-flag check runs first, no LtrContentLambda is
 * created on the early-return path.
 */
package com.milarex.neobroker.components

import R3.q_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.platform.q0_2
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class LtrProvidersLambda(
    private val content: Function2<j_2, Int, Unit>
) : Lambda<Unit>(2),
    Function2<j_2, Int, Unit> {
    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        if ((changed and 0b1011) == 0b10) {
            val composer = composer as n_2
            if (composer.G()) {
                composer.W()
                return
            }
        }
        // Provide a left-to-right layout direction to the content
        u_2.a(
            q0_2.k.b(LayoutDirection.Ltr),
            q_2.i(
                composer,
                1241548831,
                LtrContentLambda(content)
            ),
            composer,
            48
        )
    }
}
