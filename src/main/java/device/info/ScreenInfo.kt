/*
 * Screen size, density and format descriptors, each nullable when unavailable.
 */
package device.info

data class ScreenInfo(
    val layoutSize: Int?,
    val width: Int?,
    val height: Int?,
    val density: Int?,
    val orientation: String?,
    val screenFormat: String?
)
