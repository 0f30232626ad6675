package com.qualavia.socket.repository

import com.qualavia.exchange.model.RollingPrice
import com.qualavia.market.model.BidsAsks
import com.qualavia.socket.model.OutcomeStream
import kotlinx.coroutines.flow.SharedFlow

/**
 * The market socket: start it, subscribe to topics, and collect the parsed tickers and depth.
 */
interface SocketRepository {
    var subscribedTopics: String?
    val incomingMessages: SharedFlow<Map<String, RollingPrice>>
    val outgoingMessages: SharedFlow<BidsAsks>
    suspend fun start(registrationId: String?)
    fun subscribe(topic: String, clear: Boolean)
    val availableTopics: List<String>?
    suspend fun subscribe(topic: String, privateChannel: Boolean, outcome: (OutcomeStream) -> Unit)
}
