package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.node.g_2
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem
import lambdas.ComposableLambdas
import nodes.LayoutNodeHelpers

internal class SavingMainScreenContent(
    private val pullRefreshState: PullRefreshState,
    private val onBackButtonClicked: () -> Unit,
    private val navigateToFAQ: () -> Unit,
    private val navigateToMySavingActivities: () -> Unit,
    private val navigateToSavingCalculator: () -> Unit,
    private val sheetState: SheetState,
    private val savingUIEvent: (SavingMainAction) -> Unit,
    private val isLoading: h0_2<Boolean>,
    private val isShowEmpty: h0_2<Boolean>,
    private val savingList: h0_2<List<*>>,
    private val promotionItemClicked: h0_2<SavingBargainItem?>,
    private val assetForPromotionItemClicked: h0_2<Asset?>,
    private val isShowSubscribeDialog: h0_2<Boolean>,
    private val isRefreshData: h0_2<Boolean>,
    private val navigateToTrade: (String, String) -> Unit,
    private val isShowSubscribeReceiptDialog: h0_2<Boolean>
) : (b0_2, j_2, Int) -> Unit {
    /**
     * Screen body: a box with the list, the pull-refresh indicator, and at most two bottom sheets
     * drawn on top.
     */
    override fun invoke(padding: b0_2, composer: j_2, changed: Int) {
        val composer2 = composer as n_2
        var dirty: Int = changed
        // Bits 1–2 (mask 14) for padding are filled only when left at 0: 4 if composer2.f(padding)
        // is true, otherwise 2.
        if (changed and 14 == 0) {
            dirty = changed or (if (composer2.f(padding)) 4 else 2)
        }
        // Mask 91 keeps bits 0, 1, 3, 4 and 6. Only when they equal exactly 18 and G() holds is
        // the whole body left out.
        if (dirty and 91 == 18 && composer2.G()) {
            composer2.W()
        } else {
            val modifier = androidx.compose.material.pullrefresh.d_2.a(p0_2.c, pullRefreshState)
            composer2.d0(733328855)
            val boxPolicy = androidx.compose.foundation.layout.o_2.c(androidx.compose.ui.b_2.b, false, composer2)
            composer2.d0(-1323940314)
            val keyHash = composer2.P
            val localMap = composer2.o()
            val factory = g_2.b
            val composed = y_2.m(modifier)
            // If composer2.a is not a d_2, the branch ends in a NullPointerException and the box
            // is not built.
            if (composer2.a !is d_2) {
                u_2.z()
                throw NullPointerException()
            }
            composer2.g0()
            if (composer2.O) {
                composer2.n(factory)
            } else {
                composer2.s0()
            }
            u_2.M(composer2, boxPolicy, g_2.g)
            u_2.M(composer2, localMap, g_2.f)
            if (composer2.O || composer2.R() != keyHash) {
                LayoutNodeHelpers.updateCompositeKeyHash(keyHash, composer2, keyHash, g_2.j)
            }
            LayoutNodeHelpers.applyMaterializer(0, composed, L0_2(composer2), composer2, 2058660585)
            val boxScope = androidx.compose.foundation.layout.r_2.a
            val listModifier = androidx.compose.foundation.layout.b_2.y(
                p0_2.c(androidx.compose.ui.o_2.a, 1.0f), 0.0f, padding.d(), 0.0f, 0.0f, 13
            )
            composer2.d0(1315640146)
            // Only the four callbacks are compared. The state holders are captured as they are and
            // read again inside the list content whenever it runs.
            val callbacksChanged = composer2.f(onBackButtonClicked) or composer2.f(navigateToFAQ) or
                composer2.f(navigateToMySavingActivities) or composer2.f(navigateToSavingCalculator)
            var rememberedValue: Any? = composer2.R()
            val empty = i_2.a
            if (callbacksChanged || rememberedValue === empty) {
                rememberedValue = SavingListLazyColumnContent(
                    onBackButtonClicked,
                    navigateToFAQ,
                    navigateToMySavingActivities,
                    navigateToSavingCalculator,
                    isLoading,
                    isShowEmpty,
                    savingList,
                    promotionItemClicked,
                    assetForPromotionItemClicked,
                    isShowSubscribeDialog
                )
                composer2.p0(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val listContent = rememberedValue as (androidx.compose.foundation.lazy.g_2) -> Unit
            composer2.t(false)
            androidx.compose.foundation.lazy.a_2.a(
                listModifier, null, null, false, null, null, null, false, listContent, composer2, 0, 254
            )
            // The indicator is driven by isRefreshData, the flag PullRefreshAction sets and
            // SavingItemsEffect clears on success.
            androidx.compose.material.pullrefresh.c_2.a(
                isRefreshData.getValue(),
                pullRefreshState,
                boxScope.a(androidx.compose.ui.o_2.a, androidx.compose.ui.b_2.c),
                (composer2.l(androidx.compose.material3.j0_2.a) as androidx.compose.material3.h0_2).a,
                0L,
                false,
                composer2,
                64,
                48
            )
            composer2.d0(1315708476)
            // The subscribe sheet requires all three conditions. The two null checks back the !!
            // reads in SubscribeBottomSheetContent.
            if (isShowSubscribeDialog.getValue() && promotionItemClicked.getValue() != null &&
                assetForPromotionItemClicked.getValue() != null
            ) {
                composer2.d0(1315713154)
                var rememberedValue2: Any? = composer2.R()
                // The dismiss action captures only isShowSubscribeDialog, so it is built once.
                if (rememberedValue2 === empty) {
                    rememberedValue2 = DismissSubscribeDialogAction(isShowSubscribeDialog)
                    composer2.p0(rememberedValue2)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissSubscribe = rememberedValue2 as () -> Unit
                composer2.t(false)
                androidx.compose.material3.j_2.n(
                    onDismissSubscribe, null, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                    ComposableLambdas.composableLambda(
                        composer2,
                        1774119679,
                        SubscribeBottomSheetContent(
                            navigateToTrade,
                            assetForPromotionItemClicked,
                            promotionItemClicked,
                            isShowSubscribeDialog,
                            isShowSubscribeReceiptDialog
                        )
                    ), composer2, 6, 384, 4090
                )
            }
            // Shows the receipt sheet while isShowSubscribeReceiptDialog holds true.
            if (u0_2.h(composer2, false, 1315740577, isShowSubscribeReceiptDialog) as Boolean) {
                composer2.d0(1315742769)
                val eventChanged = composer2.f(savingUIEvent)
                var rememberedValue3: Any? = composer2.R()
                // Rebuilt when savingUIEvent changes, so the dismiss refresh goes to the current
                // handler.
                if (eventChanged || rememberedValue3 === empty) {
                    rememberedValue3 = DismissReceiptAction(isShowSubscribeReceiptDialog, savingUIEvent)
                    composer2.p0(rememberedValue3)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissReceipt = rememberedValue3 as () -> Unit
                composer2.t(false)
                // Both sheets share the same sheetState.
                androidx.compose.material3.j_2.n(
                    onDismissReceipt, null, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                    ComposableLambdas.composableLambda(
                        composer2,
                        -584694858,
                        ReceiptBottomSheetContent(
                            savingUIEvent,
                            promotionItemClicked,
                            assetForPromotionItemClicked,
                            isShowSubscribeReceiptDialog
                        )
                    ), composer2, 0, 384, 4090
                )
            }
            // Closes the box opened above. The list, the indicator and the sheets must all be
            // emitted before this call.
            LayoutNodeHelpers.endNodeGroups(composer2, false, false, true, false)
            composer2.t(false)
        }
    }
}
