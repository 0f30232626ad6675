/*
 * Sealed base that tags each connection description with a fixed type string.
 */
package device.info

sealed class ConnectionInfo(val type: String)
