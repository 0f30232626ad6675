/*
 * Turns one text frame into typed model values and emits them to the owner's flows. The frame is
 * first read as a generic MilarexWebSocketData. Its boolean flags pick at most one typed branch.
 * Then, independently, its payload string is checked against ticker, candle, trade and depth, so a
 * single frame can be handled by both steps. Only ticker values reach incomingMessages; depth,
 * trade, order and wallet values go to the owner's other flows.
 */
package com.qualavia.socket.repository

import com.qualavia.bcclient.model.WalletHistory
import com.qualavia.exchange.model.Candle
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.market.model.BidsAsks
import com.qualavia.market.model.MarketTrade
import com.qualavia.order.model.OrderHistory
import com.qualavia.socket.model.MilarexWebSocketData
import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException

/**
 * Parses one text frame and emits its typed value to the owner's flows; a frame that fails is
 * skipped and the owner's connection flags are left as they are.
 */
internal class ParseMessageBlock(
    private val message: String,
    private val owner: SocketRepositoryImp
) {
    suspend fun run() {
        try {
            // The wildcard type leaves value in whatever untyped form Gson builds for it, and each
            // branch below turns it into a concrete model.
            val milarexWebSocketData = Gson().fromJson<MilarexWebSocketData<*>>(
                message, MilarexWebSocketDataType().type
            )
            // Conditions are tried in order and the first true one wins, so a frame flagged both
            // isTicker and isDepth is handled only as a ticker.
            when {
                milarexWebSocketData.isTicker -> {
                    // value is serialized back to JSON and parsed again with a concrete type
                    // token; this round trip is how the untyped value becomes a RollingPrice.
                    Gson().fromJson<RollingPrice>(
                        Gson().toJson(milarexWebSocketData.value),
                        RollingPriceType().type
                    ).run {
                        // Emits a one-entry map from lastSegment to the price, the same map shape
                        // that the ticker payload path emits below.
                        owner.incomingMessages.emit(
                            hashMapOf(
                                milarexWebSocketData.lastSegment to this
                            )
                        )
                    }
                }
                milarexWebSocketData.isDepth -> {
                    Gson().fromJson<BidsAsks>(
                        Gson().toJson(milarexWebSocketData.value),
                        BidsAsksType().type
                    ).run {
                        owner.outgoingMessages.emit(this)
                    }
                }
                milarexWebSocketData.isTrade -> {
                    Gson().fromJson<MarketTrade>(
                        Gson().toJson(milarexWebSocketData.value),
                        MarketTradeType().type
                    ).run {
                        owner.connectionEvents.emit(this)
                    }
                }
                milarexWebSocketData.isCancelOrders -> {
                    Gson().fromJson<OrderHistory>(
                        Gson().toJson(milarexWebSocketData.value),
                        OrderHistoryType().type
                    ).run {
                        // The type is overwritten before emitting, whatever the JSON held: the
                        // cancel branches set 0, orders sets 3 and update orders sets 1. Each
                        // errorEvents value therefore carries the code of the branch that matched.
                        this.type = 0
                        owner.errorEvents.emit(this)
                    }
                }
                milarexWebSocketData.isCancelOrders -> {
                    Gson().fromJson<OrderHistory>(
                        Gson().toJson(milarexWebSocketData.value),
                        OrderHistoryType2().type
                    ).run {
                        this.type = 0
                        owner.errorEvents.emit(this)
                    }
                }
                milarexWebSocketData.isOrders -> {
                    Gson().fromJson<OrderHistory>(
                        Gson().toJson(milarexWebSocketData.value),
                        OrderHistoryType3().type
                    ).run {
                        this.type = 3
                        owner.errorEvents.emit(this)
                    }
                }
                 milarexWebSocketData.isUpdateOrders -> {
                    Gson().fromJson<OrderHistory>(
                        Gson().toJson(milarexWebSocketData.value),
                        OrderHistoryType4().type
                    ).run {
                        this.type = 1
                        owner.errorEvents.emit(this)
                    }
                }
                // Withdrawal, deposit and transfer frames share one WalletHistory parse, and all
                // of them go to reconnectEvents.
                milarexWebSocketData.isWithdrawal || milarexWebSocketData.isDeposit ||
                        milarexWebSocketData.isTransfer -> {
                    Gson().fromJson<WalletHistory>(
                        Gson().toJson(milarexWebSocketData.value),
                        WalletHistoryType().type
                    ).run {
                        owner.reconnectEvents.emit(this)
                    }
                }
            }
            // This second check runs whether or not a flag branch above matched.
            when (milarexWebSocketData.payload) {
                "ticker" -> {
                    Gson().fromJson<Map<String, RollingPrice>>(
                        Gson().toJson(milarexWebSocketData.value),
                        RollingPriceMapType().type
                    ).run {
                       // If value was null, toJson gives the text null and fromJson returns null,
                       // so nothing is emitted.
                       this?.let {
                           owner.incomingMessages.emit(it)
                       }

                    }
                }
                "candle" -> {
                    Gson().fromJson<Map<String, Candle>>(
                        Gson().toJson(milarexWebSocketData.value),
                        CandleMapType().type
                    ).run {

                    }
                }
                "trade" -> {
                    Gson().fromJson<MarketTrade>(
                        Gson().toJson(milarexWebSocketData.value),
                        MarketTradeType2().type
                    ).run {

                    }
                }
                "depth" -> {
                    Gson().fromJson(
                        Gson().toJson(milarexWebSocketData.value),
                        BidsAsks::class.java
                    ).run {

                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than swallowed, so cancelling the session still
            // stops parsing.
            throw e
        } catch (e: Exception) {

            // The exception stops here and does not reach the frame loop, so later frames are
            // still read on the same connection, whose flags stay as they are.
            e.printStackTrace()
        }
    }
}
