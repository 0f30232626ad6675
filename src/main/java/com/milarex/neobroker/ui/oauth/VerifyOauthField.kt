/*
 * Holds one verification step: its type, the challenge it answers, the typed code and whether it
 * has passed.
 */
package com.milarex.neobroker.ui.oauth

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class VerifyOauthField(val type: String, var challenge: String? = null,var code: String? = null,var isCompleted: Boolean = false) :
    Serializable
