/*
 * Describes a login flow as an ordered list of stages, each holding steps, plus optional request
 * validators that default to null.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.qualavia.common.model.user.RequestValidators
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class LoginFlow(
    val stages: List<Stage>,
    val requestValidators: List<RequestValidators>? = null
) : Serializable
