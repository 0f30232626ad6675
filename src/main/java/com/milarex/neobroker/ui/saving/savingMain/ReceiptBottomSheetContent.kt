/*
 * Builds the receipt sheet's dialog, using a title and button text from string resources and the
 * clicked promotion's detail as its body.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem
import com.milarex.neobroker.components.MilarexRecipeBottomSheetDialog

@Composable
internal fun ReceiptBottomSheetContent(
    savingUIEvent: (SavingMainAction) -> Unit,
    promotionItemClicked: MutableState<SavingBargainItem?>,
    assetForPromotionItemClicked: MutableState<Asset?>,
    isShowSubscribeReceiptDialog: MutableState<Boolean>
) {
    val title: String = stringResource(2131886980)
    val buttonText: String = stringResource(2131886263)
    // Keyed on savingUIEvent, so a new event callback gets a new dismiss action. The state holder
    // is kept from the first composition for that key.
    val onDismiss = remember(savingUIEvent) {
        DismissReceiptActionWithRefresh(isShowSubscribeReceiptDialog, savingUIEvent)
    }
    // The body reuses PromotionDetailContent, which needs both clicked values to be non-null.
    // Dismissing through the dialog hides the receipt and requests the items again.
    MilarexRecipeBottomSheetDialog(true, title, {
        PromotionDetailContent(promotionItemClicked, assetForPromotionItemClicked)
    }, buttonText, onDismiss)
}
