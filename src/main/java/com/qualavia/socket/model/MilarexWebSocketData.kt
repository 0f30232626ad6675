package com.qualavia.socket.model

/**
 * Socket message whose payload is a channel name, classified by substring checks. The flags are
 * not exclusive, so one payload can set more than one of them.
 */
data class MilarexWebSocketData<T>(val payload: String, val value: T) : java.io.Serializable {
    /**
     * Text after the last dot, for example "a.b.ticker" gives "ticker" and "a." gives "". A
     * payload with no dot comes back whole.
     */
    val lastSegment: String get() =
        if (payload.contains(".")) payload.split(".").let { it[it.size - 1] }
        else payload
    /**
     * Plain case-sensitive substring test, so "x.tickers" also counts as a ticker.
     */
    val isTicker: Boolean get() = payload.contains(other = "ticker")
    val isTrade: Boolean get() = payload.contains(other = "trade")
    val isDepth: Boolean get() = payload.contains(other = "depth")
    val isOrders: Boolean get() = payload.contains(other = ".orders")
    val isCancelOrders: Boolean get() = payload.contains(other = "cancelOrders")
    val isDeposit: Boolean get() = payload.contains(other = ".deposit")
    val isWithdrawal: Boolean get() = payload.contains(other = ".withdrawal")
    val isTransfer: Boolean get() = payload.contains(other = ".transfer")
    val isUpdateOrders: Boolean get() = payload.contains(other = ".updateOrders")
}
