/*
 * Models one rial deposit record read by a Moshi-generated adapter. With no @Json names, each JSON
 * key must equal its camelCase property name, such as createdAt, and no property has a default
 * value.
 */
package com.qualavia.bcclient.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class DepositRialInfoResponse(
    val accountId: Int,
    val amount: String,
    val createdAt: String,
    val date: String,
    val factorNum: String,
    val id: Int,
    val processUid: String,
    val reqId: String,
    val status: String,
    val timestamp: Int,
    val traceNumber: String,
    val transactionNumber: String,
    val type: String,
    val updatedAt: String,
    val userId: Int
) : Serializable
