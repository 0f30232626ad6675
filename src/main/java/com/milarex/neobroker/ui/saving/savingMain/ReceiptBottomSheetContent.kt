package com.milarex.neobroker.ui.saving.savingMain

import androidx.camera.core.impl.utils.o_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem
import com.milarex.neobroker.components.MilarexRecipeBottomSheetDialog
import lambdas.ComposableLambdas

internal class ReceiptBottomSheetContent(
    private val savingUIEvent: (SavingMainAction) -> Unit,
    private val promotionItemClicked: h0_2<SavingBargainItem?>,
    private val assetForPromotionItemClicked: h0_2<Asset?>,
    private val isShowSubscribeReceiptDialog: h0_2<Boolean>
) : (u_2, j_2, Int) -> Unit {
    /**
     * Receipt sheet body. Its title and button text come from string resources, and the detail
     * content is the clicked promotion.
     */
    override fun invoke(sheetScope: u_2, composer: j_2, changed: Int) {
        if (changed and 81 == 16 && (composer as n_2).G()) {
            composer.W()
        } else {
            val title: String = o_2.N(composer, 2131886980)
            val buttonText: String = o_2.N(composer, 2131886263)
            val content = ComposableLambdas.composableLambda(
                composer,
                1219344490,
                PromotionDetailContent(promotionItemClicked, assetForPromotionItemClicked)
            )
            val value = composer as n_2
            value.d0(-437698864)
            val eventChanged = value.f(savingUIEvent)
            var rememberedValue: Any? = value.R()
            // The dismiss action is rebuilt when savingUIEvent changes, so the refresh goes to the
            // current handler.
            if (eventChanged || rememberedValue === i_2.a) {
                rememberedValue = DismissReceiptActionWithRefresh(isShowSubscribeReceiptDialog, savingUIEvent)
                value.p0(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = rememberedValue as () -> Unit
            value.t(false)
            MilarexRecipeBottomSheetDialog(true, title, content, buttonText, onDismiss, value, 390, 0)
        }
    }
}
