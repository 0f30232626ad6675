/*
 * Runs SocketRepositoryImp against the Backend's socket at BuildConfig.SOCKET_URL, on an IO scope
 * that tearDown cancels before shutting the Backend down. Each test starts the socket in that
 * scope, polls connected every 20 ms for up to 10 s, and then subscribes. The first test checks
 * that subscribedTopics keeps distinct topics in order and that ticker and depth messages each
 * arrive on their own flow. The second subscribes to a topic whose name is contained in one
 * already subscribed and waits for the Backend to receive it.
 */
package com.qualavia.socket

import backend.Backend
import com.milarex.neobroker.BuildConfig
import com.qualavia.socket.repository.SocketRepositoryImp
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The socket as ProviderFactory builds it (case 19), against the backend stand-in. */
class SocketRepositoryTest {
    private val backend = Backend().apply { start(URI(BuildConfig.API_URL).port) }
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        backend.shutdown()
    }

    @Test
    fun subscribedTopicsAreSentAndEachMessageReachesItsFlow() = runBlocking {
        val socket = SocketRepositoryImp(BuildConfig.SOCKET_URL, MutableSharedFlow(1))
        // Both collectors start before the socket does, so the first message on each flow cannot
        // be missed.
        val ticker = scope.async { socket.incomingMessages.first() }
        val depth = scope.async { socket.outgoingMessages.first() }
        scope.launch { socket.start(null) }
        withTimeout(10_000) { while (!socket.connected) delay(20) }

        socket.subscribe("ticker.BTCUSDT", clear = true)
        socket.subscribe("depth_25.BTCUSDT", clear = true)
        // A repeated topic is not added again, so the joined string below lists each topic once,
        // in the order first subscribed.
        socket.subscribe("ticker.BTCUSDT", clear = true)
        assertEquals("ticker.BTCUSDT,depth_25.BTCUSDT", socket.subscribedTopics)

        withTimeout(10_000) {
            val prices = ticker.await()
            // The ticker map is keyed by symbol and holds only the subscribed symbol.
            assertEquals(setOf("BTCUSDT"), prices.keys)
            assertTrue(prices.getValue("BTCUSDT").lastPrice > 0)
            assertTrue(depth.await().asks.isNotEmpty())
        }
    }

    @Test
    fun aTopicWhoseNameIsPartOfASubscribedOneIsStillSent() = runBlocking {
        val socket = SocketRepositoryImp(BuildConfig.SOCKET_URL, MutableSharedFlow(1))
        scope.launch { socket.start(null) }
        withTimeout(10_000) { while (!socket.connected) delay(20) }

        socket.subscribe("ticker.BTCUSDT", clear = true)
        // This name is a prefix of the topic already subscribed, which is the case this test is
        // about.
        socket.subscribe("ticker.BTCUSD", clear = true)
        withTimeout(10_000) { while (backend.socketTopics().none { "ticker.BTCUSD" in it }) delay(20) }
    }
}
