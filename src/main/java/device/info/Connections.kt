package device.info

/** A Wi-Fi connection, with the access point's BSSID when it can be read. */
class WifiConnection(val bssid: String?) : ConnectionInfo("wifi")

object NoConnection : ConnectionInfo("none")

object UnknownConnection : ConnectionInfo("unknown")

object VpnConnection : ConnectionInfo("vpn")

object EthernetConnection : ConnectionInfo("ethernet")
