/*
 * Pairs a possibly null status code with its translation text, decoded from JSON by Moshi.
 */
package com.qualavia.collateral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CollateralStatusItem(
    val status: String?,
    val translation: String
) : Serializable
