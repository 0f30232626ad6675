/*
 * Mobile connection details whose ConnectionInfo type is always "mobile"; its signal metrics are
 * nullable.
 */
package device.info

class NetworkInfo(
    val dataNetwork: String,
    val generation: String,
    val signalLevel: Int?,
    val signalStrength: Int?,
    val bandwidth: Int?,
    val cellId: Int?
) : ConnectionInfo("mobile")
