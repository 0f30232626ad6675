/*
 * Keeps one websocket connection for notifications and records the subscribed topics as a single
 * comma-separated string. start() closes any active HttpClient, builds a new CIO client and opens
 * the socket with the registration id, handing the session to SocketSessionBlock; only after that
 * block finishes does it launch one long-lived network-state observer. subscribe() edits the topic
 * string, then launches SubscribeBlock when connected, or ReloadSocketConnectionBlock when neither
 * connected nor restarting. The flags isRunning, connected and restarting are public mutable
 * fields, visible to the helper objects that are given this instance.
 */
package com.qualavia.socket.repository

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket

import com.qualavia.bcclient.model.WalletHistory
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.market.model.BidsAsks
import com.qualavia.market.model.MarketTrade
import com.qualavia.order.model.OrderHistory
import com.qualavia.socket.model.MarketTopics
import com.qualavia.socket.model.OutcomeStream
import com.qualavia.socket.model.OutcomeStreamError
import com.qualavia.socket.model.OutcomeStreamMessage
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class SocketRepositoryImp @Inject constructor(
    val socketURL: String,
    val networkState: MutableSharedFlow<Boolean>,
) : SocketRepository {

    @JvmField var isRunning = false
    lateinit var client: HttpClient
    var webSocketSession: DefaultClientWebSocketSession? = null
    @JvmField var connected = false
    /**
     * Comma-separated, for example "a,b"; null or empty means no topic has been recorded yet.
     */
    override var subscribedTopics: String? = null
    @JvmField var restarting = false
    var registrationId: String? = null
    private var networkObserverJob: Job? = null

    /**
     * These shared flows have no replay and no buffer, so emit suspends until every current
     * collector takes the value, and a value emitted with no collector is lost.
     */
    override val incomingMessages = MutableSharedFlow<Map<String, RollingPrice>>()
    override val outgoingMessages = MutableSharedFlow<BidsAsks>()
    val connectionEvents = MutableSharedFlow<MarketTrade>()
    val errorEvents = MutableSharedFlow<OrderHistory>()
    val reconnectEvents = MutableSharedFlow<WalletHistory>()

    /**
     * Starts listening for network state changes; never returns.
     */
    suspend fun initNetowrkStateObserver() {
        networkState.collect(SocketReconnectCollector(this))
    }

    override suspend fun start(registrationId: String?) {
        try {
            // Set first so that a subscribe() made while this start runs launches no second
            // reload; in this class it is reset only when start fails.
            this.restarting = true
            this.registrationId = registrationId

            // The isInitialized check avoids an UninitializedPropertyAccessException on the first
            // start, when client has never been assigned.
            if (this::client.isInitialized && this.client.isActive) {
                this.client.close()
            }
            this.client = HttpClient(CIO) {
                this.install(WebSockets)
                this.install(Logging) { this.logger = SilentLogger() }
            }
            val path: String =
                registrationId ?.let { "/notification/ws/register" } ?:
                "/notification/ws/register"
            // socketURL holds the scheme, host and port (ws:// or wss://), from BuildConfig.SOCKET_URL.
            this.client.webSocket(
                urlString = socketURL + path,
                request = AuthorizedRequestConfigurer(registrationId),
                block = { SocketSessionBlock(this@SocketRepositoryImp).run(this) },
            )

            // Runs only after webSocket() returns, which is once the session block has finished.
            if (networkObserverJob?.isActive != true) {
                // A fresh Job-backed scope keeps the observer alive after the caller of start is
                // cancelled, and the isActive check keeps repeated starts from adding a second
                // observer.
                networkObserverJob = CoroutineScope(Job()).launch { initNetowrkStateObserver() }
            }

        } catch (e: Exception) {
            // Clearing restarting lets a later subscribe() launch a reload again.
            this.restarting = false
            e.message
        } catch (e: Throwable) {
            this.restarting = false
        }
    }

    override fun subscribe(topic: String, clear: Boolean) {
        // With clear, the topic is appended unless each of its comma-separated topics is already
        // listed; a found topic returns without sending or reconnecting.
        if (clear) {
            if (this.subscribedTopics.isNullOrEmpty()) {
                this.subscribedTopics = topic
            } else if (!this.subscribedTopics !!.split(",").containsAll(topic.split(","))) {
                this.subscribedTopics = this.subscribedTopics + "," + topic
            } else {
                return
            }
        } else {
            // Without clear, the topic replaces every earlier one.
            this.subscribedTopics = topic
        }

        // While restarting and not connected, nothing is launched, and the topic stays only in
        // subscribedTopics.
        if (this.connected) {
            CoroutineScope(Job()).launch { SubscribeBlock(this@SocketRepositoryImp).run() }
        } else if (!this.connected && !this.restarting) {
            GlobalScope.launch {
                ReloadSocketConnectionBlock(this@SocketRepositoryImp).run()
            }
        }
    }

    /**
     * Private topics need a session registered with a token; without one there are none.
     */
    override val availableTopics: List<String>?
        get() = registrationId?.let { listOf(MarketTopics.ORDER) }

    /**
     * Adds the topic, then hands each order event to outcome until the caller's scope ends.
     */
    override suspend fun subscribe(topic: String, privateChannel: Boolean, outcome: (OutcomeStream) -> Unit) {
        // privateChannel is passed as clear, so true appends to the existing topics and false
        // replaces them.
        subscribe(topic, privateChannel)
        try {
            // collect never completes on its own; it ends only when the calling coroutine is
            // cancelled or the callback throws.
            errorEvents.collect { outcome(OutcomeStreamMessage(it)) }
        } catch (e: Exception) {
            // Rethrowing cancellation keeps the end of the caller's scope from being reported to
            // outcome as an error.
            if (e is kotlinx.coroutines.CancellationException) throw e
            outcome(OutcomeStreamError(e.message ?: e.toString()))
        }
    }
}
