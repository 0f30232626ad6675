/*
 * Moshi names apply only to JSON, so toString still returns the constant name.
 */
package ir.dorravo.events

import com.squareup.moshi.Json

internal enum class SpecialEventType {
    @Json(name = "fcmToken")
    FCM_TOKEN,
    @Json(name = "deepLinkReAttribution")
    DEEPLINK_RE_ATTRIBUTION;
}
