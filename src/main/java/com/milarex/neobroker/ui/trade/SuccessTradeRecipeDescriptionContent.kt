/*
 * Captures a trade's operation type, symbol, quantity, price and total so that
 * SuccessTradeRecipeDescription can be passed on as a function taking a Composer and an Int. On
 * invoke it ignores the given p1 and forwards the captured changed bits, with bit 0 set, through
 * updateChangedFlags.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType

import kotlin.jvm.functions.Function2

internal class SuccessTradeRecipeDescriptionContent(
    private val operationType: OperationType,
    private val symbolsItem: SymbolsItem,
    private val quantity: String,
    private val price: String,
    private val total: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p0: Composer, p1: Int) {
        SuccessTradeRecipeDescription(
            operationType,
            symbolsItem,
            quantity,
            price,
            total,
            p0,
            updateChangedFlags(changed
                or 0x1)
        )
    }
}
