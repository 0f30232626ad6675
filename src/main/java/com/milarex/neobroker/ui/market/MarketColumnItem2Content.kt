/*
 * Draws one market list row for a SymbolsItem: an outer padded, full-width box holds a row with a
 * rounded background, with a names column on one side and a prices column on the other. The names
 * column nests a small row with the symbol icon, loaded through Glide, and the base asset name,
 * then the quote asset name below it. The prices column stacks the colored percent change above
 * the formatted last price. Every layout is emitted through the same sequence of composer calls
 * and closed with ComposeRememberKt.endGroups in reverse order of opening.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material.g2_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.platform.Z_2
import com.bumptech.glide.Glide
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.components.TextComponents
import com.milarex.neobroker.extentions.ModifierExtensions
import com.milarex.neobroker.ui.home.widgets.SymbolWidgets
import com.milarex.neobroker.ui.theme.custom.CustomThemeLocals
import composeutil.ComposeRememberKt
import app.graphics.RectFUtils
import kotlin.jvm.internal.Lambda

// Symbol row with icon, names, price change and last price; restarts itself on recomposition.
internal class MarketColumnItem2Content(
    private val item: SymbolsItem,
    private val changed: Int,
) : Lambda<Unit>(2), (j_2, Int) -> Unit {

    /**
     * The flags argument is never read; the body is driven by the changed value stored at
     * construction.
     */
    override fun invoke(composer: j_2, flags: Int) {
        // Bit 0 of changed is forced on before u_2.O is applied; the result feeds both the dirty
        // check and the instance registered at the end.
        val updatedChanged = u_2.O(changed or 1)
        val composerImpl = composer as n_2
        composerImpl.e0(1870950117)
        // Dirty bits for item: when bits 1 to 3 of updatedChanged are all clear,
        // composerImpl.f(item) decides whether 4 or 2 is ORed in; otherwise the caller's bits are
        // kept unchanged.
        val dirty = if ((updatedChanged and 0xe) == 0) {
            (if (composerImpl.f(item)) 4 else 2) or updatedChanged
        } else {
            updatedChanged
        }
        // W replaces the whole body only when dirty masked with 0xb is 2 and G returns true.
        // Example: with bits 0 to 3 of updatedChanged clear and f(item) false, dirty ends in 2 and
        // 2 and 0xb is 2; with f(item) true it ends in 4, 4 and 0xb is 0, and the layout is built.
        if ((dirty and 0xb) == 2 && composerImpl.G()) {
            composerImpl.W()
        } else {
            // Read once up front and used only for formatting the last price in the prices column.
            val baseAssetPrecision = item.baseAssetPrecision
            val modifier = androidx.compose.ui.o_2.a
            val fullWidth = p0_2.c(modifier, 1.0f)
            val horizontalPadding = 20f
            // Outer box padding takes 20, 9, 20 and 11, with horizontalPadding in the first and
            // third slots.
            val boxModifier = androidx.compose.foundation.layout.b_2.x(fullWidth, horizontalPadding, 9f, horizontalPadding, 11f)
            composerImpl.d0(733328855)
            val boxMeasurePolicy = androidx.compose.foundation.layout.o_2.c(androidx.compose.ui.b_2.b, false, composerImpl)
            composerImpl.d0(-1323940314)
            val boxKeyHash = composerImpl.P
            val boxLocalMap = composerImpl.o()
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val boxMaterializer = y_2.m(boxModifier)
            // The applier check is taken once and reused before each of the five nested layouts;
            // when it fails, u_2.z is called before that layout's node is started.
            val hasValidApplier = composerImpl.a is androidx.compose.runtime.d_2
            if (!hasValidApplier) {
                u_2.z()
            }
            composerImpl.g0()
            // When O is set a node is created from nodeFactory, otherwise s0 is called; the
            // measure policy, local map and key hash are written right after, and this order
            // recurs for every layout below.
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            u_2.M(composerImpl, boxMeasurePolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.g_2.f
            u_2.M(composerImpl, boxLocalMap, setLocalMap)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
            // The key hash is written again when O is set or when R returns a value different from
            // the hash captured before the node was started.
            if (composerImpl.O || composerImpl.R() != boxKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
            }
            // Everything from here up to the final endGroups call is nested inside the outer box.
            ComposeRememberKt.applyMaterializer(0, boxMaterializer, L0_2(composerImpl), composerImpl, 2058660585)
            val rowWidth = p0_2.c(modifier, 1.0f)
            val colorsLocal = CustomThemeLocals.CustomColorsPaletteLocal
            // The row background is itemBackground from the custom palette, applied through
            // addCornerRadius, and b_2.u then adds 16 on top. The palette local is kept in
            // colorsLocal and reused later for the change colors.
            val rowModifier = androidx.compose.foundation.layout.b_2.u(ModifierExtensions.addCornerRadius(rowWidth,
                composerImpl.l(colorsLocal).itemBackground), 16f)
            val spaceBetween = androidx.compose.foundation.layout.k_2.g
            val centerVertically = androidx.compose.ui.b_2.l
            composerImpl.d0(693286680)
            val rowMeasurePolicy = k0_2.a(spaceBetween, centerVertically, composerImpl)
            composerImpl.d0(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.o()
            val rowMaterializer = y_2.m(rowModifier)
            if (!hasValidApplier) {
                u_2.z()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, rowMeasurePolicy, setMeasurePolicy)
            u_2.M(composerImpl, rowLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.R() != rowKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.applyMaterializer(0, rowMaterializer, L0_2(composerImpl), composerImpl, 2058660585)
            // Names column, stacked from verticalTop with b_2.n alignment; it holds the icon row
            // and then the quote asset text.
            composerImpl.d0(-483455358)
            val verticalTop = androidx.compose.foundation.layout.k_2.c
            val namesMeasurePolicy = t_2.a(verticalTop, androidx.compose.ui.b_2.n, composerImpl)
            composerImpl.d0(-1323940314)
            val namesKeyHash = composerImpl.P
            val namesLocalMap = composerImpl.o()
            val namesMaterializer = y_2.m(modifier)
            if (!hasValidApplier) {
                u_2.z()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, namesMeasurePolicy, setMeasurePolicy)
            u_2.M(composerImpl, namesLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.R() != namesKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(namesKeyHash, composerImpl, namesKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.applyMaterializer(0, namesMaterializer, L0_2(composerImpl), composerImpl, 2058660585)
            // Icon row inside the names column, using k_2.a arrangement and the same
            // centerVertically alignment as the outer row.
            composerImpl.d0(693286680)
            val iconRowMeasurePolicy = k0_2.a(androidx.compose.foundation.layout.k_2.a, centerVertically, composerImpl)
            composerImpl.d0(-1323940314)
            val iconRowKeyHash = composerImpl.P
            val iconRowLocalMap = composerImpl.o()
            val iconRowMaterializer = y_2.m(modifier)
            if (!hasValidApplier) {
                u_2.z()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, iconRowMeasurePolicy, setMeasurePolicy)
            u_2.M(composerImpl, iconRowLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.R() != iconRowKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(iconRowKeyHash, composerImpl, iconRowKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.applyMaterializer(0, iconRowMaterializer, L0_2(composerImpl), composerImpl, 2058660585)
            // A Glide request manager is built on each run from the value read through Z_2.b.
            val requestManager = Glide.with(composerImpl.l(Z_2.b))
            val iconSize = 32f
            // The icon gets a 32 by 32 modifier, and the part of dirty computed from item (mask
            // 0xe) is forwarded together with 0x1c0.
            SymbolWidgets.mediaStoreView(item, requestManager, p0_2.e(p0_2.r(modifier, iconSize), iconSize), composerImpl,
                (dirty and 0xe) or 0x1c0)
            val nameModifier = androidx.compose.foundation.layout.b_2.w(modifier, 8f, 0.0f, 2)
            val baseAssetTranslate = item.baseAssetTranslate
            // Shows baseAssetTranslate, or baseAsset when the translation is null.
            TextComponents.MediumText(48, 124, 0L, null, composerImpl, nameModifier, null, null, null,
                baseAssetTranslate ?: item.baseAsset)
            // Closes the icon row; the endGroups call after the quote text closes the names
            // column.
            ComposeRememberKt.endGroups(composerImpl, false, true, false, false)
            val quoteAssetTranslate = item.quoteAssetTranslate
            val quoteColor = composerImpl.l(androidx.compose.material3.j0_2.a).k
            // The quote asset name sits under the icon row with a top value of 6, using color k
            // from j0_2.a and style c from t4_2.a.
            g2_2.b(quoteAssetTranslate, androidx.compose.foundation.layout.b_2.y(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), quoteColor, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl.l(t4_2.a).c, composerImpl, 48, 0,
                65528)
            ComposeRememberKt.endGroups(composerImpl, false, true, false, false)
            // A spacer sized 12 through p0_2.e sits between the names column and the prices column
            // inside the row.
            androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.e(modifier, 12f))
            val end = androidx.compose.ui.b_2.p
            composerImpl.d0(-483455358)
            // The prices column aligns its children with end, so the percent line and the price
            // line share one edge.
            val pricesMeasurePolicy = t_2.a(verticalTop, end, composerImpl)
            composerImpl.d0(-1323940314)
            val pricesKeyHash = composerImpl.P
            val pricesLocalMap = composerImpl.o()
            val pricesMaterializer = y_2.m(modifier)
            if (!hasValidApplier) {
                u_2.z()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, pricesMeasurePolicy, setMeasurePolicy)
            u_2.M(composerImpl, pricesLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.R() != pricesKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(pricesKeyHash, composerImpl, pricesKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.applyMaterializer(0, pricesMaterializer, L0_2(composerImpl), composerImpl, 2058660585)
            val rollingPrice = item.rollingPrice
            // Each branch opens its own d0 group with a distinct key and closes it at once with
            // t(false). Example: a priceChangePercent of -1.25 picks negativeChange, while a null
            // rollingPrice or percent counts as 0.0 and picks positiveChange.
            val changeColor: Long
            // Non-negative change uses the positive color, otherwise the negative one.
            if ((rollingPrice?.priceChangePercent ?: 0.0) >= 0.0) {
                composerImpl.d0(1063232931)
                changeColor = composerImpl.l(colorsLocal).positiveChange
                composerImpl.t(false)
            } else {
                composerImpl.d0(1063324133)
                changeColor = composerImpl.l(colorsLocal).negativeChange
                composerImpl.t(false)
            }
            // Without a rollingPrice the percent text shows "0", while the last-price text below
            // shows an empty string.
            val percentChange = item.rollingPrice?.percentChange ?: "0"
            TextComponents.MediumText(0, 122, changeColor, null, composerImpl, null, null, null, null, percentChange)
            val lastRollingPrice = item.rollingPrice
            // lastPrice is formatted with the item's baseAssetPrecision and 14, both passed to
            // RectFUtils.formatDecimal.
            TextComponents.MediumText(0, 126, 0L, null, composerImpl, null, null, null, null,
                if (lastRollingPrice != null) RectFUtils.formatDecimal(baseAssetPrecision, 14, lastRollingPrice.lastPrice) else "")
            // These three calls close, in order, the prices column, the row and the outer box;
            // each layout opened above has exactly one matching endGroups call.
            ComposeRememberKt.endGroups(composerImpl, false, true, false, false)
            ComposeRememberKt.endGroups(composerImpl, false, true, false, false)
            ComposeRememberKt.endGroups(composerImpl, false, true, false, false)
        }
        // Runs on both the skipped and the built branch. When x returns a scope, its d is set to a
        // new instance holding the same item and updatedChanged.
        val scope = composerImpl.x()
        if (scope != null) {
            scope.d = MarketColumnItem2Content(item, updatedChanged)
        }
    }
}
