/*
 * Notification invoker settings: a nested Args price and symbol pair and a string key.
 */
package com.qualavia.invoker.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class PropertiesX(
    val args: Args,
    val key: String
) : Serializable
