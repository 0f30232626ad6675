/*
 * Send priorities, which Moshi serialises as whenever, buffer and immediate.
 */
package ir.dorravo.events

import com.squareup.moshi.Json

enum class SendPriority {

    @Json(name = "whenever")
    WHENEVER(),

    @Json(name = "buffer")
    BUFFER(),

    @Json(name = "immediate")
    IMMEDIATE()
}
