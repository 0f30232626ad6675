/*
 * Turns the device's active network into one ConnectionInfo value. getNetworkInfo first checks
 * ACCESS_NETWORK_STATE, then reads the active network's capabilities and tests transports in a
 * fixed order: Wi-Fi, cellular, VPN, Ethernet. A Wi-Fi result carries a BSSID, and a cellular
 * result combines getNetworkName, fetchMccMnc and fetchCidLac. The three system managers are
 * fetched lazily and can each be null. Each helper checks its own permission and falls back to
 * "unknown" or null values, so a missing permission gives an emptier result instead of an error.
 */
package ir.dorravo.network2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.CellInfoGsm
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import device.info.ConnectionInfo
import device.info.EthernetConnection
import device.info.NetworkInfo
import device.info.NoConnection
import device.info.UnknownConnection
import device.info.VpnConnection
import device.info.WifiConnection
import ir.dorravo.internal.log.Logger2

internal class NetworkInfoHelper(private val context: Context) {

    /**
     * Uses the application context; `as?` gives null instead of throwing when the service is
     * unavailable, and each caller then falls back to its defaults.
     */
    val telephonyManager: TelephonyManager? by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private val connectivityManager: ConnectivityManager? by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val wifiManager: WifiManager? by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    /**
     * Because the when tests transports in order, a network that reports both VPN and Wi-Fi
     * transports is returned as WifiConnection, not VpnConnection.
     */
    fun getNetworkInfo(): ConnectionInfo {
        try {
            @Suppress("DEPRECATION")
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) !=
                PackageManager.PERMISSION_GRANTED
            ) return UnknownConnection
            val sdkInt = Build.VERSION.SDK_INT
            // If the ConnectivityManager is null or no capabilities are returned, the result is
            // NoConnection and no transport is inspected.
            val netCaps = connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)
                ?: return NoConnection

            val connectionInfo = when {
                // We got a connection.
                // Check if it is a WiFi one ?
                netCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {

                    // transportInfo exists only from Q on, so on older releases wifiInfo stays
                    // null.
                    val wifiInfo = if (sdkInt >= Build.VERSION_CODES.Q) netCaps.transportInfo as? WifiInfo else null
                    val macAddress = when {
                        // From S on, the BSSID comes only from the transport info. Below S it
                        // comes from WifiManager when ACCESS_WIFI_STATE is granted, and is null
                        // otherwise.
                        sdkInt >= Build.VERSION_CODES.S -> wifiInfo?.bssid
                        else -> {
                            @Suppress("DEPRECATION")
                            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                                wifiManager?.connectionInfo?.bssid
                            } else null
                        }
                    }

                    // macAddress may be null, for example without the Wi-Fi permission below S; it
                    // is passed on unchanged.
                    WifiConnection(macAddress)
                }
                // Check if mobile connection
                netCaps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    // Without READ_PHONE_STATE this yields ("unknown", "unknown").
                    val (networkName, networkGeneration) = getNetworkName()

                    val (mnc, mcc) = fetchMccMnc()
                    val (cid, lac) = fetchCidLac()

                    // The arguments go in the order mnc, mcc, cid, lac; each of the last four may
                    // be null.
                    NetworkInfo(networkName, networkGeneration, mnc, mcc, cid, lac)
                }
                // Check if Vpn connection
                netCaps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    VpnConnection
                }
                // Check if Ethernet connection
                netCaps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    EthernetConnection
                }
                else -> UnknownConnection
            }
            return connectionInfo
        } catch (e: Exception) {
            // Only Exception subclasses are caught here; after logging, control falls through to
            // UnknownConnection. Errors still propagate.
            Logger2.error(TAG, "Failed to get network type in NetworkInfoHelper", e)
        }
        return UnknownConnection
    }

    /**
     * Maps the telephony data network type to a (name, generation) pair, for example
     * NETWORK_TYPE_LTE to ("lte", "4g"). The pair stays ("unknown", "unknown") when
     * READ_PHONE_STATE is missing, the manager is null or the type matches no branch.
     */
    private fun getNetworkName(): Pair<String, String> {
        var networkName = "unknown"
        var networkGeneration = "unknown"

        @Suppress("DEPRECATION")
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED) {
            val api = Build.VERSION.SDK_INT

            @Suppress("DEPRECATION")
            val networkType = when {
                // From R on, the data network type is read; earlier releases use the deprecated
                // networkType.
                api >= Build.VERSION_CODES.R -> telephonyManager?.dataNetworkType
                else -> telephonyManager?.networkType
            }
            // A null networkType matches no branch, so both defaults are kept.
            when (networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS -> {
                    networkName = "gprs"
                    networkGeneration = "2g"
                }
                TelephonyManager.NETWORK_TYPE_EDGE -> {
                    networkName = "edge"
                    networkGeneration = "2g"
                }
                TelephonyManager.NETWORK_TYPE_UMTS -> {
                    networkName = "umts"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_CDMA -> {
                    networkName = "cdma"
                    networkGeneration = "2g"
                }
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> {
                    networkName = "evdo_0"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_EVDO_A -> {
                    networkName = "evdo_a"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_1xRTT -> {
                    networkName = "1xrtt"
                    networkGeneration = "2g"
                }
                TelephonyManager.NETWORK_TYPE_HSDPA -> {
                    networkName = "hsdpa"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_HSUPA -> {
                    networkName = "hsupa"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_HSPA -> {
                    networkName = "hspa"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_IDEN -> {
                    networkName = "iden"
                    networkGeneration = "2g"
                }
                TelephonyManager.NETWORK_TYPE_EVDO_B -> {
                    networkName = "evdo_b"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_LTE -> {
                    networkName = "lte"
                    networkGeneration = "4g"
                }
                TelephonyManager.NETWORK_TYPE_EHRPD -> {
                    networkName = "ehrpd"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_HSPAP -> {
                    networkName = "hspap"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_GSM -> {
                    networkName = "gsm"
                    networkGeneration = "2g"
                }
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                    networkName = "scdma"
                    networkGeneration = "3g"
                }
                TelephonyManager.NETWORK_TYPE_NR -> {
                    networkName = "nr"
                    networkGeneration = "5g"
                }
                TelephonyManager.NETWORK_TYPE_IWLAN -> {
                    networkName = "iwam"
                    networkGeneration = "4g"
                }
                // LTE carrier aggregation; the constant is hidden in the public SDK
                19 -> {
                    networkName = "lte_ca"
                    networkGeneration = "4g"
                }
            }
        }
        return networkName to networkGeneration
    }

    /**
     * Splits the operator code into (mnc, mcc); note that mnc comes first, which matches how
     * getNetworkInfo destructures the pair. Any failure while reading telephony state gives (null,
     * null).
     */
    private fun fetchMccMnc(): Pair<Int?, Int?> {
        val networkOperator = try {
            // If telephonyManager itself is null, both comparisons see null, which is not equal to
            // the constants, so the checks pass and the null operator leads to the (null, null)
            // result.
            if (telephonyManager?.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                if (telephonyManager?.simState != TelephonyManager.SIM_STATE_ABSENT) {
                    val operator = telephonyManager?.networkOperator
                    // An empty operator string is treated like a missing one.
                    if (operator != null && operator.length > 0) operator
                    else null
                } else null
            } else null
        } catch (t: Throwable) {
            null
        }

        return if (networkOperator == null) Pair(null, null)
        else {
            // The first three digits are the MCC and the rest the MNC; for example "43211" gives
            // mcc 432 and mnc 11. Leading zeros are lost ("001" becomes 1). A string shorter than
            // three characters makes both substring calls throw, so both values become null.
            val mnc = try {
                networkOperator.substring(3).toInt()
            } catch (t: Throwable) {
                null
            }

            val mcc = try {
                networkOperator.substring(0, 3).toInt()
            } catch (t: Throwable) {
                null
            }

            // The pair is returned as mnc to mcc, not mcc to mnc.
            mnc to mcc
        }
    }

    /**
     * Returns (cid, lac) from the first GSM cell reported by the TelephonyManager, or from the
     * deprecated cell location. Either location permission is enough; without one, or on any
     * Throwable, the result is (null, null).
     */
    private fun fetchCidLac(): Pair<Int?, Int?> {
        return try {
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                var cid: Int? = null
                var lac: Int? = null

                // If no GSM cell is listed, cid and lac stay null and the fallback below is used.
                telephonyManager?.allCellInfo
                    ?.filterIsInstance<CellInfoGsm>()
                    ?.firstOrNull()?.let {
                        (it.cellIdentity)
                    }?.run {
                        // Only the first CellInfoGsm is read, even when several GSM cells are
                        // listed.
                        cid = this.cid
                        lac = this.lac
                    }

                // Fall back to the deprecated cell location API
                if (cid == null && lac == null) {
                    // If cellLocation is null or not a GsmCellLocation, this cast throws and the
                    // outer catch returns (null, null).
                    @Suppress("DEPRECATION")
                    (telephonyManager?.cellLocation as GsmCellLocation).run {
                        cid = this.cid
                        lac = this.lac
                    }
                }

                cid to lac
            } else Pair(null, null)
        } catch (t: Throwable) {
            Pair(null, null)
        }
    }

    companion object {
        /**
         * Used as the log tag when getNetworkInfo catches an exception.
         */
        const val TAG = "Utils"
    }

}
