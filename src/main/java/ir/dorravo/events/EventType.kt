/*
 * Lists the event kinds; the name Moshi uses for each constant in JSON is the same string toString
 * returns.
 */
package ir.dorravo.events

import com.squareup.moshi.Json

internal enum class EventType(private val presentName: String) {
    @Json(name = "sessionStart")
    SESSION_START("sessionStart"),

    @Json(name = "sessionStop")
    SESSION_STOP("sessionStop"),

    @Json(name = "custom")
    CUSTOM("custom"),

    @Json(name = "revenue")
    REVENUE("revenue"),

    @Json(name = "metrixMessage")
    METRIX_MESSAGE("metrixMessage");

    /**
     * For example, REVENUE.toString() returns "revenue", not the constant name.
     */
    override fun toString(): String {
        return presentName
    }
}
