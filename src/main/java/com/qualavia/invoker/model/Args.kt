/*
 * Moshi model pairing a price and a symbol, both held as strings.
 */
package com.qualavia.invoker.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Args(
    val price: String,
    val symbol: String
) : Serializable
