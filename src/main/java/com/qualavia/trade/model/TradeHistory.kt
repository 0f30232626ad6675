/*
 * Holds one executed trade as returned in the list from the trades request, and is serializable.
 * Its symbolInfo is mutable and defaults to null, so it can be attached after parsing.
 */
package com.qualavia.trade.model

import com.qualavia.exchange.model.SymbolsItem
import java.io.Serializable

data class TradeHistory(
    val id: Long,
    val orderId: Long,
    val amount: Double,
    val symbolPrice: Double,
    val matchedPrice: Double,
    val market: String,
    val side: TradeSide,
    val tradeType: String,
    val symbol: String,
    val updatedAt: String,
    val createdAt: String,
    val usdtPrice: Double,
    val amountMatched: Double,
    val commission: Double,
    val executedQuantity: Double,
    val feeQty: Double,
    val isMaker: Boolean? = null,
    val isPartial: Boolean = false,
    var symbolInfo: SymbolsItem? = null
) : Serializable {

    // The later of the two timestamps, compared as strings
    fun latestTimestamp(): String {
        // String comparison orders correctly only when both timestamps share one fixed-width
        // format; equal strings return updatedAt.
        return if (updatedAt < createdAt) createdAt else updatedAt
    }
}
