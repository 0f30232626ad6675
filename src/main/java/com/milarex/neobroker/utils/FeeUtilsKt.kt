/*
 * Computes a fee as amount × price × the symbol's taker fee on either side and formats it with the
 * symbol's base-asset precision.
 */
package com.milarex.neobroker.utils

import app.graphics.RectFUtils
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType

fun calculateFee(item: SymbolsItem, tradeSide: OperationType, amount: Double, price: Double): String {
    // For example, amount 2 at price 10 with a takerFee of 0.001 gives 0.02.
    val fee = if (tradeSide == OperationType.BUY) amount * price * (item.takerFee) else amount * price * (item.takerFee)
    val fe = RectFUtils.formatDecimal(item.baseAssetPrecision, 6, fee)
    return fe
}
