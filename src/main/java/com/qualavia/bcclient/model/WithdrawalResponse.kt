/*
 * Serializable data class, read through a Moshi-generated adapter, giving a withdrawal's id,
 * string timestamps, symbol, amount and destination address.
 */
package com.qualavia.bcclient.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class WithdrawalResponse(
    val id: Long,
    val createdAt: String,
    val updatedAt: String,
    val symbol: String,
    val amount: Double,
    val toAddress: String,
): Serializable
