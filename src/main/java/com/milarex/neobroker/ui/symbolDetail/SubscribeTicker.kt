/*
 * Subscribes to socket ticker updates, either for one symbol or for all symbols, then parses each
 * incoming message and stores the newest ticker in the screen state. Each message is read as a
 * JSON array, and every element yields a SymbolTickerItem that is stamped with the local time.
 * Both the init state and the success state take the new ticker and set listUpdateTrigger; any
 * other state is left unchanged. The call suspends for as long as incomingMessages keeps emitting.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.qualavia.socket.repository.SocketRepositoryImp
import com.google.gson.JsonParser
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun SymbolDetailViewModel.subscribeTicker(
    symbol: String?
) {
    (socketRepository as SocketRepositoryImp).run {
        // Without a symbol, every ticker is subscribed
        symbol?.run {
            // The topic is "ticker." followed by the symbol; for example, symbol "X" subscribes to
            // "ticker.X".
            subscribe("ticker.$symbol", true)
        } ?: run {
            subscribe("ticker.*", true)
        }
        incomingMessages.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Parsing is not guarded, so a message that is not a JSON array, or that lacks any
                // field read below, throws out of emit and ends the collection.
                val modelList = JsonParser().parse(value).asJsonArray
                // When one message holds several elements, each one replaces the ticker in turn,
                // so only the last element remains in the state after the loop.
                modelList.forEach {
                    // Only the first entry of "updates" is read, and any later entries in the same
                    // element are ignored.
                    val symbolTicker = it.asJsonObject.getAsJsonArray("updates")[0].asJsonObject.getAsJsonObject("update")
                    _uiState.update { currentState ->
                        when (currentState) {
                            is SymbolDetailState.SymbolDetailInitState -> {
                                // The symbol is the first key of the first product object, and
                                // both volume and volume24 come from base_volume.
                                currentState.copy(
                                    listUpdateTrigger = true,
                                    tickerItem = SymbolTickerItem(
                                        symbol = symbolTicker.getAsJsonArray("product")[0].asJsonObject.keySet().first().toString(),
                                        time = LocalDateTime.now(),
                                        last = symbolTicker["last_rate"].asDouble,
                                        ask = symbolTicker["sell_price"].asDouble,
                                        bid = symbolTicker["buy_price"].asDouble,
                                        low = symbolTicker["min_price"].asDouble,
                                        high = symbolTicker["max_price"].asDouble,
                                        volume = symbolTicker["base_volume"].asDouble,
                                        change = symbolTicker["daily_change"].asDouble,
                                        volume24 = symbolTicker["base_volume"].asDouble,
                                        volume24quote = symbolTicker["quote_volume"].asDouble
                                    )
                                )
                            }

                            is SymbolDetailState.SymbolDetailSuccessState -> {
                                // Same mapping as for the init state, so both states end up with
                                // identical ticker fields.
                                currentState.copy(
                                    listUpdateTrigger = true,
                                    tickerItem = SymbolTickerItem(
                                        symbol = symbolTicker.getAsJsonArray("product")[0].asJsonObject.keySet().first().toString(),
                                        time = LocalDateTime.now(),
                                        last = symbolTicker["last_rate"].asDouble,
                                        ask = symbolTicker["sell_price"].asDouble,
                                        bid = symbolTicker["buy_price"].asDouble,
                                        low = symbolTicker["min_price"].asDouble,
                                        high = symbolTicker["max_price"].asDouble,
                                        volume = symbolTicker["base_volume"].asDouble,
                                        change = symbolTicker["daily_change"].asDouble,
                                        volume24 = symbolTicker["base_volume"].asDouble,
                                        volume24quote = symbolTicker["quote_volume"].asDouble
                                    )
                                )
                            }

                            else -> currentState
                        }
                    }
                }

            }
        })
    }
}
