package com.qualavia.socket.repository

import io.ktor.client.plugins.logging.Logger

/**
 * Installed into the Ktor Logging plugin by the socket client, so client logs are dropped.
 */
internal class SilentLogger : Logger {
    override fun log(message: String) {
        // Silently ignore log messages
    }
}
