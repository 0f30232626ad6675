/*
 * KYC level paired with its maximum withdrawal amount as a whole number.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class KYCLevel(
    val level: Int,
    val withdrawMax: Long
) : Serializable
