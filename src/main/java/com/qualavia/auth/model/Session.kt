/*
 * Serializable session model holding the access token with its expiry and type, plus an optional
 * refresh token, device id and detail.
 */
package com.qualavia.auth.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Session(
    val accessToken: String,
    val accessTokenExpiresIn: Int,
    val accessTokenExpiresAt: String,
    val refreshToken: String? = null,
    val refreshTokenExpiresIn: Int? = null,
    val type: String,
    var deviceId: String? = null,
    val detail: SessionDetail? = null
) : Serializable
