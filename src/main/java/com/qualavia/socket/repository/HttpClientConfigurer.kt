/*
 * Configures a CIO-engine client with pipelined requests and a 15000 ms (15 s) request timeout.
 * WebSockets ping every 4000 ms (4 s) and have no frame size cap. Logging goes to SilentLogger.
 */
package com.qualavia.socket.repository

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets

internal object HttpClientConfigurer : (HttpClientConfig<CIOEngineConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<CIOEngineConfig>) {
        with(config) {
            engine {
                pipelining = true
                requestTimeout = 15000
            }

            install(WebSockets) {
                pingInterval = 4000
                maxFrameSize = Long.MAX_VALUE
            }


            install(Logging)

            Logging {
                logger = SilentLogger()
            }
        }
    }
}
