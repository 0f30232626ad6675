/*
 * Wraps one price held as a non-null Int with no default value.
 */
package com.qualavia.market.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class USDTPrice(
    val price: Int
): Serializable
