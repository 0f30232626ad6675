/*
 * Draws one entry of the spinner list for a given MilarexSpinnerItem. An outer row wraps an inner
 * row of weight 1.0, which holds a Glide-loaded asset image and the item's title as medium text.
 * Both rows are built by the same sequence of steps, sharing one arrangement and one createNode,
 * and are closed together at the end.
 */
package com.milarex.neobroker.components

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.platform.Z_2
import com.bumptech.glide.Glide
import com.milarex.neobroker.ui.home.widgets.HomeWidgets
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SpinnerItemContent (private val item: MilarexSpinnerItem) : Lambda<Unit>(2), Function2<Any?, Any?, Unit>{
    /**
     * A second argument of 2 masks with 0xb to 2, so the skip check can apply, while 3 masks to 3
     * and the entry is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val composerImpl = composer as ComposerImpl
        // Skip when the inputs are unchanged and the composer allows skipping.
        if (((p2 as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
            composerImpl.W()
        } else {
            // The same 8 goes into the outer row's modifier and is the first numeric argument of
            // the text's modifier, so the two stay matched.
            val padding = 8f
            val rowModifier = androidx.compose.foundation.layout.b_2.w(p0_2.c(Modifier, 1.0f), 0.0f, padding, 1)

            // Outer row layout node
            composerImpl.d0(693286680)
            val arrangement = k_2.a
            val rowPolicy = k0_2.a(arrangement, androidx.compose.ui.b_2.k, composerImpl)
            composerImpl.d0(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.o()
            val createNode = androidx.compose.ui.node.g_2.b
            val rowContent = y_2.m(rowModifier)
            // Computed once and reused for the inner row, where u_2.z is also called when it is
            // false.
            val validApplier = composerImpl.a is androidx.compose.runtime.d_2
            if (!validApplier) {
                u_2.z()
            }
            composerImpl.g0()
            // The same flag also forces the key-hash update below, whichever branch runs here.
            if (composerImpl.O) {
                composerImpl.n(createNode)
            } else {
                composerImpl.s0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            u_2.M(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.f
            u_2.M(composerImpl, rowLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.j
            // Runs when composerImpl.O is set or when R() differs from the hash read before the
            // node, so an unchanged hash with O false makes no update.
            if (composerImpl.O || composerImpl.R() != rowKeyHash) {
                G.k_2.x(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            G.k_2.y(0, rowContent, L0_2(composerImpl), composerImpl, 2058660585)

            // Inner weighted row, vertically centered
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException(G.k_2.k("invalid weight ", 1.0f, "; must be greater than zero").toString())
            }
            // coerceAtMost(Float.MAX_VALUE) leaves 1.0 unchanged, and fill is true.
            val weightModifier = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val centerVertically = androidx.compose.ui.b_2.l
            composerImpl.d0(693286680)
            val innerPolicy = k0_2.a(arrangement, centerVertically, composerImpl)
            composerImpl.d0(-1323940314)
            val innerKeyHash = composerImpl.P
            val innerLocals = composerImpl.o()
            val innerContent = y_2.m(weightModifier)
            if (!validApplier) {
                u_2.z()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(createNode)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, innerPolicy, setMeasurePolicy)
            u_2.M(composerImpl, innerLocals, setLocals)
            if (composerImpl.O || composerImpl.R() != innerKeyHash) {
                G.k_2.x(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            G.k_2.y(0, innerContent, L0_2(composerImpl), composerImpl, 2058660585)

            val title = item.title
            // The value read from the composer is cast to Context, and any other type throws
            // ClassCastException before Glide is reached.
            val requestManager = Glide.with(composerImpl.l(Z_2.b) as Context)
            val size = 32f
            // The modifier chain applies b_2.u with 2f, then p0_2.r and p0_2.e, both with 32, and
            // the title also serves as the content description.
            HomeWidgets.milarexAssetImage(
                modifier = p0_2.e(p0_2.r(androidx.compose.foundation.layout.b_2.u(Modifier, 2f), size), size),
                request = requestManager,
                contentDescription = title,
                composer = composerImpl,
                70,
                default = 0
            )
            MilarexMediumText(
                48,
                124,
                0L,
                null,
                composerImpl,
                androidx.compose.foundation.layout.b_2.y(Modifier, padding, 0.0f, 0.0f, 0.0f, 14),
                null,
                null,
                null,
                item.title
            )
            // Called once for each of the two rows built above, so adding or removing a row needs
            // a matching change here.
            G.k_2.z(composerImpl, false, true, false, false)
            G.k_2.z(composerImpl, false, true, false, false)
        }
    }
}
