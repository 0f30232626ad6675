/*
 * Renders one row of the saving list from the element at index and wires its promotion tap to
 * PromotionItemClickHandler.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.AssetItemForSaving
import com.qualavia.saving.model.SavingBargainItem
import com.milarex.neobroker.ui.saving.ItemLockedSavingList

@Composable
fun SavingIndexedItemContent(
    items: List<*>,
    promotionItemClicked: MutableState<SavingBargainItem?>,
    assetForPromotionItemClicked: MutableState<Asset?>,
    isShowSubscribeDialog: MutableState<Boolean>,
    index: Int
) {
    // The cast throws ClassCastException if the element is not an AssetItemForSaving, and index
    // must lie within items.
    val saving = items[index] as AssetItemForSaving
    // remember has no keys, so the handler keeps the state holders from the row's first
    // composition.
    val onPromotionItemClick: (Asset, SavingBargainItem) -> Unit = remember {
        PromotionItemClickHandler(
            promotionItemClicked,
            assetForPromotionItemClicked,
            isShowSubscribeDialog
        )
    }
    ItemLockedSavingList(saving, onPromotionItemClick)
}
