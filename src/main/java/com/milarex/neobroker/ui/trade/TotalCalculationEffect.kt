/*
 * Recomputes the order total from the typed price and amount while the amount field is the one
 * being edited. For a buy the product is multiplied by the symbol's taker fee factor; for any
 * other side, including null, it is divided by it. The result is formatted to the quote asset
 * precision, or 2 when the symbol is null. It returns NoOpDisposable.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType
import chart.parseLocalizedDouble
import app.graphics.RectFUtils.formatDecimal

class TotalCalculationEffect(
    private val tradeCount: MutableState<String?>,
    private val tradePrice: MutableState<String?>,
    private val isInputCountValue: MutableState<Boolean>,
    private val tradeSide: MutableState<OperationType?>,
    private val symbolsItem: MutableState<SymbolsItem?>,
    private val total: MutableState<String?>
) : (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult {
    override fun invoke(scope: androidx.compose.runtime.DisposableEffectScope):
            androidx.compose.runtime.DisposableEffectResult {
        // Runs only when price and amount are both non-null and isInputCountValue is true;
        // otherwise total keeps its old value.
        if (tradeCount.value != null && tradePrice.value != null && isInputCountValue.value) {
            // Example: price "10" and amount "2" give 20 times the fee factor for a buy, and 20
            // divided by it for a sell, before formatting.
            total.value = if (tradeSide.value == OperationType.BUY) {
                formatDecimal(symbolsItem.value?.quoteAssetPrecision ?: 2,
                    14,
                    tradePrice.value!!.parseLocalizedDouble() * tradeCount.value!!.parseLocalizedDouble() * symbolsItem.value.takerFeeFactor())
            } else {
                formatDecimal(symbolsItem.value?.quoteAssetPrecision ?: 2,
                    14,
                    tradePrice.value!!.parseLocalizedDouble() * tradeCount.value!!.parseLocalizedDouble() / symbolsItem.value.takerFeeFactor())
            }
            tradeCount.value
            tradePrice.value
            total.value
        }

        return NoOpDisposable()
    }
}
