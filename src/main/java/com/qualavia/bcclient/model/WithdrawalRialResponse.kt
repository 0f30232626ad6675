/*
 * Serializable data class read through a Moshi-generated adapter; every field is declared non-null
 * with no default, and timestamp is an Int while createdAt, updatedAt and date are strings.
 */
package com.qualavia.bcclient.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class WithdrawalRialResponse(
    val amount: Int,
    val createdAt: String,
    val date: String,
    val factorNum: String,
    val id: Int,
    val reqId: String,
    val status: String,
    val timestamp: Int,
    val traceNumber: String,
    val transactionNumber: String,
    val type: String,
    val updatedAt: String,
    val userId: Int
): Serializable
