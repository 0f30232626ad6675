/*
 * Shows the subscribe detail for the clicked promotion and its asset, followed by a 24 dp spacer.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

@Composable
internal fun PromotionDetailContent(
    promotionItemClicked: MutableState<SavingBargainItem?>,
    assetForPromotionItemClicked: MutableState<Asset?>
) {
    // Both !! reads throw NullPointerException if a value is null. PromotionItemClickHandler sets
    // the two values together, and the subscribe sheet opens only when both are set.
    val promotionItem: SavingBargainItem = promotionItemClicked.value!!
    val asset: Asset = assetForPromotionItemClicked.value!!
    SubscribeSavingDetail(
        promotionItem = promotionItem,
        asset = asset
    )
    Spacer(Modifier.height(24.dp))
}
