/*
 * Pairs nullable coordinates with an optional address; any of the three may be absent.
 */
package device.info

data class LocationInfo(
    val latitude: Double?,
    val longitude: Double?,
    val addressInfo: LocationAddressInfo?
)
