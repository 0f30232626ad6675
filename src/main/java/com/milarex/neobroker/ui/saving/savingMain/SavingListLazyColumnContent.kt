/*
 * Fills the saving screen's LazyColumn. The toolbar, SavingMainScreenLambda1 and the header
 * entries always come first. Once loading has finished, it adds either one row per saving item or,
 * when isShowEmpty is true, a single SavingMainScreenLambda2 item.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

internal class SavingListLazyColumnContent(
    private val onBackButtonClicked: () -> Unit,
    private val navigateToFAQ: () -> Unit,
    private val navigateToMySavingActivities: () -> Unit,
    private val navigateToSavingCalculator: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val isShowEmpty: MutableState<Boolean>,
    private val savingList: MutableState<List<*>>,
    private val promotionItemClicked: MutableState<SavingBargainItem?>,
    private val assetForPromotionItemClicked: MutableState<Asset?>,
    private val isShowSubscribeDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item { SavingTopBarItem(onBackButtonClicked) }
        LazyColumn.item { SavingMainScreenLambda1() }
        LazyColumn.item {
            SavingTopHeaderLazyItem(
                navigateToFAQ,
                navigateToMySavingActivities,
                navigateToSavingCalculator
            )
        }
        // While isLoading is true, only the three fixed items are emitted. With a 3-element list
        // and both flags false, the column has 6 items.
        if (!isLoading.value) {
            if (!isShowEmpty.value) {
                // The list is read once here, and every row lambda indexes into this same list, so
                // the indices stay within size.
                val items: List<*> = savingList.value
                val size: Int = items.size
                // Keys are null, so rows are keyed by position, and SavingItemTypeFunction gives
                // every row the same null content type.
                val typeFunction = SavingItemTypeFunction(items)
                LazyColumn.items(size, null, typeFunction) { index ->
                    SavingIndexedItemContent(
                        items,
                        promotionItemClicked,
                        assetForPromotionItemClicked,
                        isShowSubscribeDialog,
                        index
                    )
                }
            } else {
                LazyColumn.item { SavingMainScreenLambda2() }
            }
        }
    }
}
