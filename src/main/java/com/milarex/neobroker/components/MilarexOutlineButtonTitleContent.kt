/*
 * Emits outline button content: a column that holds the title text with no explicit color. It goes
 * through the same steps against the composer: open groups, get a measure policy from k_2.e and
 * b_2.o, insert or reuse the node, set policy, locals and key hash, emit AppText, then call
 * G.k_2.z. When the low p2 flag bits equal 2 and G() is true, it calls W() and emits nothing.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.s0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.Q_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.r_2
import androidx.compose.ui.text.style.v_2

internal class MilarexOutlineButtonTitleContent(
    private val title: String
) : (j_2, Int) -> Unit {
    override fun invoke(p1: j_2, p2: Int) {
        // For example, p2 = 2 masks to 2 and allows skipping, while p2 = 6 masks to 2 as well,
        // because bit 4 is outside mask 11.
        if (p2 and 11 == 2 && (p1 as n_2).G()) {
            p1.W()
        } else {
            // Inlined column layout holding the title text
            val runtimeKey: j0_2 = o_2.a
            val modifierCompanion = androidx.compose.ui.o_2.a
            val columnModifier: r_2 = p0_2.c(modifierCompanion, 1.0f)
            val arrangement: A3.j_2 = k_2.e
            val alignment: androidx.compose.ui.h_2 = androidx.compose.ui.b_2.o
            val text = title
            val composer = p1 as n_2
            // Keep the d0 keys and the step order below unchanged, since every composition must
            // repeat the same sequence.
            composer.d0(-483455358)
            val measurePolicy: Q_2 = t_2.a(arrangement, alignment, composer)
            composer.d0(-1323940314)
            val compositeKeyHash = composer.P
            val localMap: s0_2 = composer.o()
            val nodeFactory: C5.a_2 = androidx.compose.ui.node.g_2.b
            val skippableContent: androidx.compose.runtime.internal.a_2 = y_2.m(columnModifier)
            if (composer.a !is androidx.compose.runtime.d_2) {
                u_2.z()
            }
            composer.g0()
            // When O is true, the node is created through nodeFactory; otherwise s0() is used for
            // the existing node.
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.s0()
            }
            u_2.M(composer, measurePolicy, androidx.compose.ui.node.g_2.g)
            u_2.M(composer, localMap, androidx.compose.ui.node.g_2.f)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
            // The key hash is set after an insert, or when R() differs from the composer.P value
            // read earlier.
            if (composer.O || composer.R() != compositeKeyHash) {
                G.k_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            G.k_2.y(0, skippableContent, L0_2(composer), composer, 2058660585)
            val textBaseModifier: r_2 = p0_2.c(modifierCompanion, 1.0f)
            val layoutValue: j0.f = j0.g_2.b
            val textModifier: r_2 = androidx.compose.foundation.layout.b_2.u(textBaseModifier, 8)
            val textAlign = v_2.e
            // 0L is passed as the color, where the tinted variant passes baseLaminaTint21, and the
            // second int is 244 rather than 240. The remaining AppText arguments match.
            AppText(48, 244, 0L, null, composer, textModifier, null, v_2(textAlign), null, null, text)
            G.k_2.z(composer, false, true, false, false)
        }
    }
}
