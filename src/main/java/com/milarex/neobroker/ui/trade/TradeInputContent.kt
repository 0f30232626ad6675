/*
 * Renders a trade input area as composable content: unless the change flags allow skipping, it
 * opens an outer layout block and an inner one inside it. It places a secondary text and a switch
 * with a tooltip in the inner block, then closes that block and adds one more element built with
 * 8f before closing the outer one. The six constructor states are never read while rendering; they
 * only feed the switch callback, which is kept across recompositions. Opening and closing calls
 * must stay balanced in number and order.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.u_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.y_2
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OrderType
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexSwitchWithTooltip
import helpers.ComposeRememberKt

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class TradeInputContent(
    val focusRequester: FocusRequester,
    val isTextFieldEnabled: MutableState<Boolean>,
    val orderType: MutableState<OrderType?>,
    val rollingPrice: MutableState<Pair<Double?, Double>?>,
    val symbolsItem: MutableState<SymbolsItem?>,
    val tradePrice: MutableState<String?>
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Throws for a null composer or any other Composer implementation, so callers must supply
        // ComposerImpl.
        val composerImpl = composer as ComposerImpl
        // Skip recomposition when nothing changed and skipping is allowed
        if ((changed and 0xB) == 2 && composerImpl.G()) {
            composerImpl.W()
        } else {
            val modifier = androidx.compose.ui.o_2.a
            val columnModifier = p0_2.c(modifier, 1.0f)
            val verticalArrangement = k_2.e
            composerImpl.d0(-483455358)
            // The outer measure policy is built from k_2.e and b_2.n, then applied by the first
            // setter below ahead of the locals and key hash.
            val columnMeasurePolicy = t_2.a(verticalArrangement, androidx.compose.ui.b_2.n, composerImpl)
            composerImpl.d0(-1323940314)
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.o()
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val columnContent = y_2.m(columnModifier)
            // Checked once and reused by the inner block, which runs on the same composer.
            val hasApplier = composerImpl.a is androidx.compose.runtime.d_2
            if (!hasApplier) {
                u_2.z()
            }
            composerImpl.g0()
            // When composerImpl.O is true a node is created from nodeFactory, otherwise s0 is
            // called; the three setters below run in both cases.
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            u_2.M(composerImpl, columnMeasurePolicy, setMeasurePolicy)
            val setCompositionLocals = androidx.compose.ui.node.g_2.f
            u_2.M(composerImpl, columnLocals, setCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.j
            // The key hash setter runs only when O is true or R() no longer matches the hash read
            // above, so an unchanged hash skips it.
            if (composerImpl.O || composerImpl.R() != columnKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.invokeSkippableContent(0, columnContent, L0_2(composerImpl), composerImpl, 2058660585)

            // The inner block repeats the outer block's steps with its own measure policy from
            // k_2.g and b_2.l and its own locals and key hash, reusing the same nodeFactory and
            // setters.
            val rowModifier = p0_2.c(modifier, 1.0f)
            val verticalAlignment = androidx.compose.ui.b_2.l
            val horizontalArrangement = k_2.g
            composerImpl.d0(693286680)
            val rowMeasurePolicy = k0_2.a(horizontalArrangement, verticalAlignment, composerImpl)
            composerImpl.d0(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.o()
            val rowContent = y_2.m(rowModifier)
            if (!hasApplier) {
                u_2.z()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, rowMeasurePolicy, setMeasurePolicy)
            u_2.M(composerImpl, rowLocals, setCompositionLocals)
            if (composerImpl.O || composerImpl.R() != rowKeyHash) {
                ComposeRememberKt.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
            }
            ComposeRememberKt.invokeSkippableContent(0, rowContent, L0_2(composerImpl), composerImpl, 2058660585)

            MilarexSmallTextSecondary(
                null,
                androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886791),
                null,
                null,
                0L,
                null,
                composerImpl,
                0,
                61
            )
            val switchTitle = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886584)
            val switchTooltip = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886585)
            composerImpl.d0(1783213141)
            // Remembered callback, created only on first composition
            var rememberedCallback = composerImpl.R()
            if (rememberedCallback == androidx.compose.runtime.i_2.a) {
                // Captures all six constructor states; as it is stored and not rebuilt, it keeps
                // the state objects seen at first composition even if a later instance carries
                // different ones.
                rememberedCallback =
                    TradeInputCallback(
                        focusRequester,
                        isTextFieldEnabled,
                        orderType,
                        rollingPrice,
                        symbolsItem,
                        tradePrice
                    )
                composerImpl.p0(rememberedCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onCheckedChange = rememberedCallback as Function1<Boolean, Unit>
            composerImpl.t(false)
            MilarexSwitchWithTooltip(null, switchTitle, switchTooltip, onCheckedChange, composerImpl, 3072, 1)
            ComposeRememberKt.endLayoutGroups(composerImpl, false, true, false, false)
            androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.e(modifier, 8f))
            // These closing calls, with the single true argument in third place, end the outer
            // block; reordering them or dropping one upsets the balance with the calls that opened
            // it.
            composerImpl.t(false)
            composerImpl.t(true)
            composerImpl.t(false)
            composerImpl.t(false)
        }
    }
}
