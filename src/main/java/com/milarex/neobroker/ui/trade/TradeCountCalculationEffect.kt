/*
 * Derives the trade amount from the typed total and price while the total is the field being
 * edited, which is when isInputCountValue is false. It calls calculateAmount with the side, price,
 * total and symbol, and writes the result to tradeCount. This is the reverse of the total
 * calculation, which runs only when the flag is true, so at most one of the two writes per pass.
 * It returns NoOpDisposableAlt.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType

class TradeCountCalculationEffect(
    private val total: MutableState<String?>,
    private val tradePrice: MutableState<String?>,
    private val isInputCountValue: MutableState<Boolean>,
    private val tradeSide: MutableState<OperationType?>,
    private val symbolsItem: MutableState<SymbolsItem?>,
    private val tradeCount: MutableState<String?>
) : (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult {
    override fun invoke(scope: androidx.compose.runtime.DisposableEffectScope):
            androidx.compose.runtime.DisposableEffectResult {


        // The total must be non-empty as well as non-null, while only null is checked for the
        // price; failing any check leaves tradeCount unchanged.
        if (total.value?.isNotEmpty() == true && tradePrice.value != null && !isInputCountValue.value) {
            tradeCount.value = calculateAmount(
                tradeSide.value,
                tradePrice.value!!, total.value!!, symbolsItem.value
            )

            tradeCount.value
            tradePrice.value
            total.value
        }
        return NoOpDisposableAlt()
    }
}
