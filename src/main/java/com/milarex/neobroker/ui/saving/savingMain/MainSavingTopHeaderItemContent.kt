package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.o_2
import androidx.compose.ui.text.style.v_2
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.ui.widgets.MilarexIcon
import nodes.LayoutNodeHelpers

/**
 * Header tile content: a padded column holding one row with the icon and a second row with the
 * title.
 */
internal class MainSavingTopHeaderItemContent(
    private val drawableRes: Int,
    private val title: String,
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        val value: n_2 = composer as n_2
        // Only when bits 0, 1 and 3 of changed (mask 11) equal exactly 2 and value.G() holds is
        // the whole layout below left out.
        if (changed and 11 == 2 && value.G()) {
            value.W()
        } else {
            val modifier = androidx.compose.foundation.layout.b_2.x(o_2.a, 8f, 24f, 8f, 8f)
            val drawableRes: Int = drawableRes
            val title: String = title
            value.d0(-483455358)
            val column = t_2.a(k_2.c, androidx.compose.ui.b_2.n, value)
            value.d0(-1323940314)
            val keyHash = value.P
            val localMap = value.o()
            val factory = g_2.b
            val composed = y_2.m(modifier)
            // This check is computed once and reused for the column and both rows, so all three
            // nodes pass or fail it together.
            val b: Boolean = value.a is d_2
            if (!b) {
                u_2.z()
                throw NullPointerException()
            }
            value.g0()
            if (value.O) {
                value.n(factory)
            } else {
                value.s0()
            }
            u_2.M(value, column, g_2.g)
            u_2.M(value, localMap, g_2.f)
            // The key hash is written only when value.O is set or the stored value differs from
            // keyHash, so an unchanged hash causes no write.
            if (value.O || value.R() != keyHash) {
                LayoutNodeHelpers.updateCompositeKeyHash(keyHash, value, keyHash, g_2.j)
            }
            LayoutNodeHelpers.applyMaterializer(0, composed, L0_2(value), value, 2058660585)
            val rowModifier = p0_2.c(o_2.a, 1.0f)
            val arrangement = k_2.e
            value.d0(693286680)
            val verticalAlignment = androidx.compose.ui.b_2.k
            // Both rows use the same arrangement and verticalAlignment, so the icon row and the
            // title row line up the same way.
            val h = k0_2.a(arrangement, verticalAlignment, value)
            value.d0(-1323940314)
            val keyHash1 = value.P
            val localMap1 = value.o()
            val composed1 = y_2.m(rowModifier)
            if (!b) {
                u_2.z()
                throw NullPointerException()
            }
            value.g0()
            if (value.O) {
                value.n(factory)
            } else {
                value.s0()
            }
            u_2.M(value, h, g_2.g)
            u_2.M(value, localMap1, g_2.f)
            if (value.O || value.R() != keyHash1) {
                LayoutNodeHelpers.updateCompositeKeyHash(keyHash1, value, keyHash1, g_2.j)
            }
            LayoutNodeHelpers.applyMaterializer(0, composed1, L0_2(value), value, 2058660585)
            // The icon row is closed right after the icon, so the title lands in its own row
            // beneath it, not beside it.
            MilarexIcon(null, drawableRes, 0L, null, value, 0, 13)
            LayoutNodeHelpers.endNodeGroups(value, false, true, false, false)
            val a = u0_2.f(o_2.a, 8f, value, o_2.a, 1.0f)
            value.d0(693286680)
            val h2 = k0_2.a(arrangement, verticalAlignment, value)
            value.d0(-1323940314)
            val keyHash2 = value.P
            val localMap2 = value.o()
            val composed2 = y_2.m(a)
            if (!b) {
                u_2.z()
                throw NullPointerException()
            }
            value.g0()
            if (value.O) {
                value.n(factory)
            } else {
                value.s0()
            }
            u_2.M(value, h2, g_2.g)
            u_2.M(value, localMap2, g_2.f)
            if (value.O || value.R() != keyHash2) {
                LayoutNodeHelpers.updateCompositeKeyHash(keyHash2, value, keyHash2, g_2.j)
            }
            LayoutNodeHelpers.applyMaterializer(0, composed2, L0_2(value), value, 2058660585)
            MilarexMediumTextSecondary(
                0,
                189,
                0L,
                null,
                value,
                null,
                null,
                v_2(v_2.e),
                null,
                null,
                title
            )
            // Three endNodeGroups calls in total, one for each node opened above: this one ends
            // the title row and the next ends the outer column. Removing or reordering one leaves
            // the groups unbalanced.
            LayoutNodeHelpers.endNodeGroups(value, false, true, false, false)
            LayoutNodeHelpers.endNodeGroups(value, false, true, false, false)
        }
    }
}
