/*
 * Pairs a validator key with integer parameters, and both are required because neither has a
 * default.
 */
package com.qualavia.common.model.user

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class RequestValidators(
    val key: String,
    val params: List<Int>
) : Serializable
