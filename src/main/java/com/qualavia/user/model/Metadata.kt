/*
 * Holds an amount, asset, network and destination address; only memo is optional, and it defaults
 * to null.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Metadata(
    val amount: Double,
    val asset: String,
    val network: String,
    val toAddress: String,
    val memo: String? = null
) : Serializable
