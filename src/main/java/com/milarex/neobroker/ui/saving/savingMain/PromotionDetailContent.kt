package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.o_2
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

internal class PromotionDetailContent(
    private val promotionItemClicked: h0_2<SavingBargainItem?>,
    private val assetForPromotionItemClicked: h0_2<Asset?>
) : (j_2, Int) -> Unit {
    /**
     * Shows the subscription detail for the clicked item and asset.
     */
    override fun invoke(composer: j_2, changed: Int) {
        if (changed and 11 == 2 && (composer as n_2).G()) {
            composer.W()
        } else {
            // Throws NullPointerException if the item or asset is null when this content is drawn.
            val promotionItem: SavingBargainItem = promotionItemClicked.getValue()!!
            val asset: Asset = assetForPromotionItemClicked.getValue()!!
            SubscribeSavingDetail(
                null,
                promotionItem,
                asset,
                composer,
                512,
                1
            )
            androidx.compose.foundation.layout.b_2.f(composer, p0_2.e(o_2.a, 24f))
        }
    }
}
