/*
 * Value holder for the advertising id and tracking flag, both optional.
 */
package ir.dorravo.internal.utils.common

internal data class AdvertisingInfo(
    val advertisingId: String? = null,
    val isLimitAdTrackingEnabled: Boolean? = null,
)
