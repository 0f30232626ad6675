/*
 * Login response model where phase is required, while challenge, remainingTime and session fall
 * back to empty, zero and null.
 */
package com.qualavia.auth.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ImportantLoginResponse(
    val challenge: String = "",
    val phase: Phase,
    val remainingTime: Long = 0,
    val session: Session? = null
) : Serializable
