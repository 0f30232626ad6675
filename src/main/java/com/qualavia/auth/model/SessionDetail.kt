/*
 * Optional scope strings attached to a Session, with null as the default.
 */
package com.qualavia.auth.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class SessionDetail(
    val scopes: List<String>? = null
) : Serializable
