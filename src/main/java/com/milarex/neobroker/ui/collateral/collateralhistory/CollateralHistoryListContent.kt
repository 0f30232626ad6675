package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

import com.qualavia.collateral.model.CollateralHistoryItem

/**
 * A function that displays the list of collateral history items.
 *
 * This function is responsible for displaying the collateral history as a list of items. It checks if the list
 * is not loading and has items to display. For each collateral history item, it renders a [CollateralHistoryItemRow] composable.
 *
 * @param isLoading A boolean representing whether the list is loading or not.
 * @param collateralHistoryList A list of [CollateralHistoryItem] objects that represents the collateral history to be displayed.
 * @param redeemItem A mutable state that stores the selected [CollateralHistoryItem] when the redeem button is clicked.
 * @param isShowRedeemDialog A mutable state that determines whether the redeem dialog should be shown or not.
 */
internal fun LazyListScope.CollateralHistoryListContent(
    isLoading: MutableState<Boolean>,

    collateralHistoryList: MutableState<List<CollateralHistoryItem>>,

    redeemItem: MutableState<CollateralHistoryItem?>,

    isShowRedeemDialog: MutableState<Boolean>
) {
    // Emits no rows while loading or when the list is empty, so any loading or empty-state view
    // has to be drawn elsewhere.
    if (!isLoading.value && collateralHistoryList.value.isNotEmpty()) {
        // Each row's redeem click stores that row's item before opening the dialog, so the redeem
        // sheet gets the tapped item.
        items(collateralHistoryList.value) { item ->
            CollateralHistoryItemRow(item, onRedeem = {
                redeemItem.value = item
                isShowRedeemDialog.value = true
            })
        }
    }
}
