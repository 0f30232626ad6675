/*
 * Runs one connected WebSocket session for the owner. It stores the session, sets connected,
 * resends any saved topics, then reads frames until the channel closes or fails. Text frames are
 * parsed through ParseMessageBlock on the IO dispatcher. The loop waits for each parse, so frames
 * are handled in arrival order. A normal end, a failure, or an inactive session at exit clears
 * both connected and restarting.
 */
package com.qualavia.socket.repository

import com.google.gson.Gson
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readBytes
import io.ktor.websocket.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class SocketSessionBlock(
    private val owner: SocketRepositoryImp
) {
    suspend fun run(clientWebSocketSession: DefaultClientWebSocketSession) {
        // The session is stored before subscribe runs, so a subscribe that reads
        // owner.webSocketSession finds this session rather than an unset or older one.
        owner.webSocketSession = clientWebSocketSession
        owner.connected = true

        // Topics are resent only when a non-null value was saved.
        owner.subscribedTopics?.let {
            owner.subscribe(it, clear = false)
        }

        try {
            for (frame in clientWebSocketSession.incoming) {
                when (frame) {
                    is Frame.Text -> {

                        withContext(Dispatchers.IO) {
                            ParseMessageBlock(
                                message = frame.readText(),
                                owner = owner
                            ).run()
                        }
                    }
                    is Frame.Ping -> {
                    }
                    is Frame.Binary -> {
                        val bytes = frame.readBytes()
                        println(bytes)
                    }
                    is Frame.Pong -> {
                    }
                    is Frame.Close -> {
                    }
                }
            }
            // The loop ends without an exception once the incoming channel closes.
            clientWebSocketSession.closeReason.toString()
            owner.connected = false
            owner.restarting = false
        } catch (e: ClosedReceiveChannelException) {
            // This path awaits the close reason but leaves the flags to the finally block.
            clientWebSocketSession.closeReason.await().toString()
        } catch (e: Throwable) {
            clientWebSocketSession.closeReason.toString()
            owner.connected = false
            owner.restarting = false
            // The flags are cleared before cancellation is rethrown, so a cancelled session is not
            // left marked connected.
            if (e is CancellationException) throw e
            e.printStackTrace()
        } catch (e: Exception) {
            clientWebSocketSession.closeReason.await()?.message
            owner.connected = false
            owner.restarting = false
            Gson().toJson(clientWebSocketSession.closeReason)
            e.message
        } finally {
            // The session closed without the scope still running.
            if (!clientWebSocketSession.isActive) {
                clientWebSocketSession.closeReason.await().toString()
                clientWebSocketSession.closeReason.await()?.message
                owner.connected = false
                owner.restarting = false
            }
        }
    }
}
