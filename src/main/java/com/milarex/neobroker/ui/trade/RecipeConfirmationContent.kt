/*
 * Fills the default bottom sheet with the trade confirmation screen and reacts to its result. Each
 * call reads the current order type, side and text fields, parses count, price and total into
 * numbers, and passes them on with a result callback. When that callback fires, it launches a
 * coroutine on the sheet state. Only after that coroutine completes does the handler set the
 * shared flags that decide whether open orders and the recipe show, close the sheet and ask for an
 * open-orders refresh.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType
import com.milarex.neobroker.ui.trade.confirmation.TradeConfirmationScreen

import chart.parseLocalizedDouble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RecipeConfirmationContent(
    private val symbol: String,
    private val orderType: MutableState<OrderType?>,
    private val tradeSide: MutableState<OperationType?>,
    private val tradeCount: MutableState<String?>,
    private val tradePrice: MutableState<String?>,
    private val total: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onRefreshOpenOrders: () -> Unit,
    private val isShowOpenOrders: MutableState<Boolean>,
    private val isShowRecipe: MutableState<Boolean>,
    private val showBottomSheet: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        defaultBottomSheet: ColumnScope,
        defaultBottomSheet2: Composer,
        num: Int,
    ) {
        // A null text field is not parsed, so the screen gets null for any missing count, price or
        // total.
        TradeConfirmationScreen(
            null,
            orderType.value,
            symbol,
            tradeSide.value,
            tradeCount.value?.parseLocalizedDouble(),
            tradePrice.value?.parseLocalizedDouble(),
            total.value?.parseLocalizedDouble(),
            { isSuccess: Boolean ->
                scope.launch { sheetState.c() }.invokeOnCompletion(
                    handler = { cause ->
                        // Once the sheet is gone, show open orders and, for market orders, the recipe.
                        if (!sheetState.d()) {
                            if (isSuccess) {
                                isShowOpenOrders.value = true
                                // The recipe is raised only after a successful market order; any
                                // other order type only opens the order list.
                                if (orderType.value == OrderType.MARKET) {
                                    isShowRecipe.value = true
                                }
                            }
                            showBottomSheet.value = false
                            // The refresh sits outside the success check, so it also runs after a
                            // failed trade.
                            onRefreshOpenOrders.invoke()
                        }
                    }
                )
            },
            defaultBottomSheet2,
            0,
            1,
        )
    }
}
