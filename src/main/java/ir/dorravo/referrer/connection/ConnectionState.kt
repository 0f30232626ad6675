/*
 * Lifecycle states the connector moves through while binding and delivering.
 */
package ir.dorravo.referrer.connection

internal enum class ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED
}
