/*
 * Shows a trade confirmation bottom sheet whose title depends on buy or sell, with the trade
 * details drawn by TradeSideSheetContent from the same shared states. The callback given to the
 * dialog animates the sheet closed in the supplied coroutine scope. Only after that does it clear
 * the visibility flag that keeps the sheet in composition.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.qualavia.order.model.OperationType
import com.milarex.neobroker.components.MilarexRecipeBottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecipeSheetContent(
    private val tradeSideState: MutableState<OperationType>,
    private val symbolsItemState: MutableState<SymbolItem?>,
    private val tradeCountState: MutableState<RangeTextItem?>,
    private val tradePriceState: MutableState<RangeTextItem?>,
    private val totalState: MutableState<RangeTextItem?>,
    private val scope: CoroutineScope,
    private val recipeSheetState: SheetState,
    private val isShowRecipeState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        val dialogTitle: String
        // Any side other than BUY gets the sell title.
        if (tradeSideState.value == OperationType.BUY) {
            dialogTitle = stringResource(com.milarex.neobroker.R.string.broker_trade_buy_hint)
        } else {
            dialogTitle = stringResource(com.milarex.neobroker.R.string.broker_trade_sell_hint)
        }
        MilarexRecipeBottomSheetDialog(
            dialogTitle = dialogTitle,
            content = TradeSideSheetContent(
                tradeSideState,
                symbolsItemState,
                tradeCountState,
                tradePriceState,
                totalState
            ),
            cancelRecipeBtnText = stringResource(com.milarex.neobroker.R.string.milarex_all_return)
        ) {
            // Hide the sheet first; remove it from composition only once it is no longer visible
            scope.launch {
                // hide() suspends until the hide animation ends, so it must run inside a
                // coroutine.
                recipeSheetState.hide()
            }.invokeOnCompletion {
                // Completion also fires on cancellation, so the flag is cleared only if the sheet
                // really ended up hidden.
                if (!recipeSheetState.isVisible) {
                    isShowRecipeState.value = false
                }
            }
        }
    }
}
