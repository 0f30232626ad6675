/*
 * Holds an OAID and its limited-tracking flag, both null when unset.
 */
package device.info

data class OaidInfo(
    val oaid: String? = null,
    val isLimitedOaidTracking: Boolean? = null
)
