package com.qualavia.notification.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Both fields may be absent, so callers must handle null title and message.
 */
@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Message(
   val title: String? = null,
   val message: String? = null
): Serializable {

}
