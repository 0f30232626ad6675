/*
 * Lays out a single horizontal row holding the item's quoteAssetTranslate and its last price, with
 * a spacer 4 wide between them. It uses the incoming changed value directly and registers nothing
 * for a restart.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.components.TextComponents
import composeutil.ComposeRememberKt
import app.graphics.RectFUtils
import kotlin.jvm.internal.Lambda

// Row showing the quote asset and the last price formatted with the given precision.
internal class MarketColumnItemPriceContent(
    private val item: SymbolsItem,
    private val precision: Int,
) : Lambda<Unit>(2), (j_2, Int) -> Unit {

    override fun invoke(composer: j_2, changed: Int) {
        val composerImpl = composer as n_2
        // W replaces the body only when changed masked with 0xb is 2 and G returns true; item and
        // precision are never compared here.
        if ((changed and 0xb) == 2 && composerImpl.G()) {
            composerImpl.W()
        } else {
            composerImpl.d0(693286680)
            val modifier = androidx.compose.ui.o_2.a
            val measurePolicy = k0_2.a(k_2.a, androidx.compose.ui.b_2.k, composerImpl)
            composerImpl.d0(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.o()
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val materializer = y_2.m(modifier)
            // u_2.z is called when the composer's a is not a d_2, before the row node is created
            // or reused.
            if (composerImpl.a !is androidx.compose.runtime.d_2) {
                u_2.z()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.g)
            u_2.M(composerImpl, localMap, androidx.compose.ui.node.g_2.f)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
            if (composerImpl.O || composerImpl.R() != compositeKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.applyMaterializer(0, materializer, L0_2(composerImpl), composerImpl, 2058660585)
            // quoteAssetTranslate is passed as is, with no fallback to another name.
            TextComponents.MediumText(0, 126, 0L, null, composerImpl, null, null, null, null,
                item.quoteAssetTranslate)
            androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.r(modifier, 4f))
            val rollingPrice = item.rollingPrice
            // Without a rollingPrice the price text is empty; otherwise lastPrice is formatted
            // with the precision given at construction, not with the item's baseAssetPrecision.
            TextComponents.MediumText(0, 126, 0L, null, composerImpl, null, null, null, null,
                if (rollingPrice != null) RectFUtils.formatDecimal(precision, 14, rollingPrice.lastPrice) else "")
            // Closes the single row opened above.
            ComposeRememberKt.endGroups(composerImpl, false, true, false, false)
        }
    }
}
