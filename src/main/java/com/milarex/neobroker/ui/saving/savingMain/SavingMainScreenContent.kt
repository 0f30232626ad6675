/*
 * Lays out the saving main screen: a pull-refreshable Box holding the LazyColumn, the refresh
 * indicator and up to two modal bottom sheets. All state comes in as MutableState holders shared
 * with the list and sheet callbacks. Tapping a promotion row sets the clicked item, the asset and
 * the subscribe flag. Confirming in the subscribe sheet clears that flag and sets the receipt flag
 * from its Boolean, and dismissing the receipt clears its flag and requests the items again. Both
 * sheets use the same sheetState.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun SavingMainScreenContent(
    padding: PaddingValues,
    pullRefreshState: PullRefreshState,
    onBackButtonClicked: () -> Unit,
    navigateToFAQ: () -> Unit,
    navigateToMySavingActivities: () -> Unit,
    navigateToSavingCalculator: () -> Unit,
    sheetState: SheetState,
    savingUIEvent: (SavingMainAction) -> Unit,
    isLoading: MutableState<Boolean>,
    isShowEmpty: MutableState<Boolean>,
    savingList: MutableState<List<*>>,
    promotionItemClicked: MutableState<SavingBargainItem?>,
    assetForPromotionItemClicked: MutableState<Asset?>,
    isShowSubscribeDialog: MutableState<Boolean>,
    isRefreshData: MutableState<Boolean>,
    navigateToTrade: (String, String) -> Unit,
    isShowSubscribeReceiptDialog: MutableState<Boolean>
) {
    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        // Only the top value of padding is applied, so the bottom and side values are not used.
        LazyColumn(modifier = Modifier.fillMaxWidth().padding(top = padding.calculateTopPadding())) {
            // Only the four callbacks matter here. The state holders are captured as they are and
            // read again inside the list content whenever it runs.
            SavingListLazyColumnContent(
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
            ).invoke(this)
        }
        // Shows refreshing while isRefreshData is true. PullRefreshAction sets that flag and
        // SavingItemsEffect clears it after a successful load.
        PullRefreshIndicator(
            isRefreshData.value,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colorScheme.primary
        )
        // Both clicked values are checked here because SubscribeBottomSheetContent reads them with
        // !!.
        if (isShowSubscribeDialog.value && promotionItemClicked.value != null &&
            assetForPromotionItemClicked.value != null
        ) {
            // Remembered without keys, so the action keeps the first isShowSubscribeDialog it was
            // given.
            val onDismissSubscribe = remember { DismissSubscribeDialogAction(isShowSubscribeDialog) }
            ModalBottomSheet(onDismissRequest = onDismissSubscribe, sheetState = sheetState) {
                SubscribeBottomSheetContent(
                    navigateToTrade,
                    assetForPromotionItemClicked,
                    promotionItemClicked,
                    isShowSubscribeDialog,
                    isShowSubscribeReceiptDialog
                )
            }
        }
        // Only the flag is checked here. The receipt body still needs both clicked values, which
        // stay set from the subscribe step.
        if (isShowSubscribeReceiptDialog.value) {
            // Dismissing the sheet by swipe, back or outside tap does the same as the dialog's own
            // dismiss: it hides the receipt and requests the items again.
            val onDismissReceipt = remember(savingUIEvent) { DismissReceiptAction(isShowSubscribeReceiptDialog, savingUIEvent) }
            ModalBottomSheet(onDismissRequest = onDismissReceipt, sheetState = sheetState) {
                ReceiptBottomSheetContent(
                    savingUIEvent,
                    promotionItemClicked,
                    assetForPromotionItemClicked,
                    isShowSubscribeReceiptDialog
                )
            }
        }
    }
}
