/*
 * Handles edits to the price field. A cleared field sets both price and total to "0", while any
 * other text becomes the price and total stays unchanged.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

class TradePriceChange(
    private val tradePrice: MutableState<String?>,
    private val total: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(price: String) {
        if (price.isEmpty()) {
            tradePrice.value = "0"
            total.value = "0"
        } else {
            tradePrice.value = price
        }
    }
}
