package com.qualavia.socket.repository

import io.ktor.websocket.Frame

internal class SubscribeBlock(
    private val owner: SocketRepositoryImp
) {
    suspend fun run() {
        // The session is lateinit and only set once the socket has connected.
        val clientWebSocketSession = try {
            owner.webSocketSession
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Does nothing before the first connection. A null topic list sends an empty text frame.
        clientWebSocketSession?.send(Frame.Text(owner.subscribedTopics ?: ""))
    }
}
