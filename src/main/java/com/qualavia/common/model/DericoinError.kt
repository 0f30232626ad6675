/*
 * Error payload with four nullable fields; message falls back to a fixed text when the constructor
 * omits it.
 */
package com.qualavia.common.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class DericoinError(
    val message: String? = "Something goes wrong",
    val extraInfo: ExtraInfo? = null,
    val response: Int? = null,
    val code: Int? = null,
) : Serializable
