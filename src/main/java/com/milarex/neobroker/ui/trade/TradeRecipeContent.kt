/*
 * Renders the success recipe for a finished trade from the shared trade state. Count, price and
 * total are each parsed from their text and formatted back to strings at the symbol's precision
 * before they go to the description.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType

import chart.parseLocalizedDouble

import formatter.asRawString

internal class TradeRecipeContent(
    private val tradeSide: MutableState<OperationType?>,
    private val symbolsItem: MutableState<SymbolsItem?>,
    private val tradeCount: MutableState<String?>,
    private val tradePrice: MutableState<String?>,
    private val total: MutableState<String?>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        SuccessTradeRecipeDescription(
            tradeSide = tradeSide.value,
            symbolsItem = symbolsItem.value,
            tradeCount = tradeCount.value?.let {
                // The count uses the base asset precision, while price and total use the quote
                // asset precision. With no symbol selected, both fall back to 0.
                it.parseLocalizedDouble().asRawString(symbolsItem.value?.baseAssetPrecision ?: 0)
            } ?: "",
            tradePrice = tradePrice.value?.let {
                // Like the count, a null price or total becomes an empty string.
                it.parseLocalizedDouble().asRawString(symbolsItem.value?.quoteAssetPrecision ?: 0)
            } ?: "",
            total = total.value?.let {
                it.parseLocalizedDouble().asRawString(symbolsItem.value?.quoteAssetPrecision ?: 0)
            } ?: "",
            composer,
            0,
        )
    }
}
