/*
 * Holds one order's values for the cancel dialog; itemId is the id passed to cancelOrder.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

import com.qualavia.exchange.model.SymbolsItem

data class CancelOrderDialogData(
    val itemId: Long,
    val orderTypeTranslate: String,
    val price: Double,
    val amount: Double,
    val total: Double,
    val symbolsItem: SymbolsItem
)
