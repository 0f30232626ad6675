/*
 * Holds one deposit record decoded by a Moshi-generated adapter, with amount as a BigInteger and
 * every other field an undefaulted String.
 */
package com.qualavia.portfolios.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigInteger

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class VirtualDeposit(
    val amount: BigInteger,
    val createdAt: String,
    val status: String,
    val symbol: String,
    val type: String,
    val updatedAt: String
) : Serializable
