/*
 * Turns a slider percentage into order fields. It scales the BUY or SELL portfolio balance by that
 * percentage and formats the result with the quote precision. It then fills whichever of count,
 * price or total is still missing.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.Portfolio
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType
import app.graphics.RectFUtils.formatDecimal
import chart.parseLocalizedDouble

class TradeSliderChange(
    private val tradeSide: MutableState<OperationType?>,
    private val symbolPortfolios: MutableState<Pair<Portfolio, Portfolio>?>,
    private val symbolsItem: MutableState<SymbolsItem?>,
    private val tradePrice: MutableState<String?>,
    private val tradeCount: MutableState<String?>,
    private val isInputCountValue: MutableState<Boolean>,
    private val total: MutableState<String?>
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Slider position is a percentage of the available balance
        val rate = value / 100.0
        // BUY spends the second portfolio of the pair (the quote asset) and SELL the first (the
        // base asset). A missing pair counts as a zero balance.
        val availableBalance = if (tradeSide.value == OperationType.BUY)
            (symbolPortfolios.value?.second?.getRealQuantity() ?: 0.0) * rate
        else
            (symbolPortfolios.value?.first?.getRealQuantity() ?: 0.0) * rate

        // Example: slider at 50 with a BUY balance of 200.0 gives rate 0.5 and an amount of 100.0,
        // formatted with quoteAssetPrecision, or 2 when no symbol is set.
        val totalValue = formatDecimal(
            symbolsItem.value?.quoteAssetPrecision ?: 2,
            14,
            availableBalance
        )

        val price = tradePrice.value
        val count = tradeCount.value

        // A set price takes priority over a count: calculateAmount recomputes the count from the
        // price and this amount, and total is left unchanged.
        if (totalValue.isNotEmpty() && price != null) {
            tradeCount.value = calculateAmount(tradeSide.value, price, totalValue, symbolsItem.value)
        } else if (totalValue.isNotEmpty() && count != null) {
            tradePrice.value = when {
                // A zero count yields "0", so the price is never computed by dividing by a zero
                // count.
                count.parseLocalizedDouble() == 0.0 -> "0"
                // BUY divides the amount by count times the fee factor, and SELL multiplies the
                // amount by the factor before dividing by count. With amount 100, count 4 and a
                // factor of 1, both give 25.
                tradeSide.value == OperationType.BUY -> formatDecimal(
                    symbolsItem.value?.quoteAssetPrecision ?: 2,
                    14,
                    totalValue.parseLocalizedDouble() / (count.parseLocalizedDouble() * symbolsItem.value.takerFeeFactor())
                )
                else -> formatDecimal(
                    symbolsItem.value?.quoteAssetPrecision ?: 2,
                    14,
                    totalValue.parseLocalizedDouble() * symbolsItem.value.takerFeeFactor() / count.parseLocalizedDouble()
                )
            }
        } else {
            // With neither price nor count, BUY writes the amount as the total and SELL writes it
            // as the count. isInputCountValue records which of the two was set.
            if (tradeSide.value == OperationType.BUY) {
                isInputCountValue.value = false
                total.value = totalValue
            } else {
                isInputCountValue.value = true
                tradeCount.value = totalValue
            }
        }
    }
}
