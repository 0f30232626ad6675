package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.lazy.g_2
import androidx.compose.runtime.h0_2
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

internal class SavingListLazyColumnContent(
    private val onBackButtonClicked: () -> Unit,
    private val navigateToFAQ: () -> Unit,
    private val navigateToMySavingActivities: () -> Unit,
    private val navigateToSavingCalculator: () -> Unit,
    private val isLoading: h0_2<Boolean>,
    private val isShowEmpty: h0_2<Boolean>,
    private val savingList: h0_2<List<*>>,
    private val promotionItemClicked: h0_2<SavingBargainItem?>,
    private val assetForPromotionItemClicked: h0_2<Asset?>,
    private val isShowSubscribeDialog: h0_2<Boolean>
) : (g_2) -> Unit {
    /**
     * Items are added in this order: toolbar, the after-toolbar item, the header, then either the
     * saving rows or the empty item. While isLoading is true, only the first three are added.
     */
    override fun invoke(LazyColumn: g_2) {
        g_2.g(
            LazyColumn,
            androidx.compose.runtime.internal.a_2(975989915, true, SavingTopBarItem(onBackButtonClicked))
        )
        g_2.g(LazyColumn, SavingMainComposables.afterToolbarItem)
        g_2.g(
            LazyColumn,
            androidx.compose.runtime.internal.a_2(
                1613753299, true, SavingTopHeaderLazyItem(
                    navigateToFAQ,
                    navigateToMySavingActivities,
                    navigateToSavingCalculator
                )
            )
        )
        if (!isLoading.getValue()) {
            if (!isShowEmpty.getValue()) {
                // The list is read once here, so size, the type function and the row content all
                // index the same list instance.
                val items: List<*> = savingList.getValue()
                val size: Int = items.size
                val typeFunction = SavingItemTypeFunction(items)
                val content = SavingIndexedItemContent(
                    items,
                    promotionItemClicked,
                    assetForPromotionItemClicked,
                    isShowSubscribeDialog
                )
                LazyColumn.h(
                    size,
                    null,
                    typeFunction,
                    androidx.compose.runtime.internal.a_2(-1091073711, true, content)
                )
            } else {
                // The empty item is added only when loading is done and isShowEmpty is true. It
                // never appears alongside saving rows.
                g_2.g(LazyColumn, SavingMainComposables.emptyListItem)
            }
        }
    }
}
