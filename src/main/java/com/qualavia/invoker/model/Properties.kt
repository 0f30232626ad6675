/*
 * Settings of a price algorithm, with operator, symbol and threshold all held as strings for
 * Moshi.
 */
package com.qualavia.invoker.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Properties(
    val operator: String,
    val symbol: String,
    val threshold: String
) : Serializable
