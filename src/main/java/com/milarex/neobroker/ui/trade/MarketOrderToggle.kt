/*
 * Handles the switch between limit and market orders, where a true argument means market. Limit
 * mode enables the price field, sets LIMIT and moves focus to the field. Market mode disables the
 * field, copies the last rolling price into tradePrice and then sets MARKET.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OrderType
import app.graphics.RectFUtils.formatDecimal

class MarketOrderToggle(
    private val focusRequester: FocusRequester,
    private val isTextFieldEnabled: MutableState<Boolean>,
    private val orderType: MutableState<OrderType>,
    private val rollingPrice: MutableState<RollingPrice?>,
    private val symbolsItem: MutableState<SymbolsItem?>,
    private val tradePrice: MutableState<String?>
) : (Boolean) -> Unit {
    override fun invoke(isMarket: Boolean) {
        isTextFieldEnabled.value = !isMarket

        if (isTextFieldEnabled.value) {
            orderType.value = OrderType.LIMIT
            focusRequester.requestFocus()
        } else {
            // With no rolling price yet, tradePrice becomes null and any typed limit price is
            // lost. Precision falls back to 2 when no symbol is set.
            tradePrice.value = rollingPrice.value?.let {
                formatDecimal(
                    symbolsItem.value?.quoteAssetPrecision ?: 2,
                    14,
                    it.lastPrice
                )
            }

            orderType.value = OrderType.MARKET
        }
    }
}
