/*
 * Describes one rial transaction record as read from JSON by a Moshi-generated adapter, keeping
 * amounts, dates and status text as strings.
 */
package com.qualavia.bcclient.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only processUid and updatedAt may be null; updatedAt falls back to null when the JSON leaves it
 * out.
 */
@DefaultIfNull
@JsonClass(generateAdapter = true)
data class RialHistoryItem(
    val amount: String,
    val createdAt: String,
    val date: String,
    val factorNum: String,
    val id: Long,
    val processUid: Any?,
    val reqId: String,
    val status: String,
    val statusTranslate: String,
    val timestamp: Int,
    val kind: String,
    val gateway: String,
    val toAddress: String,
    val traceNumber: String,
    val transactionNumber: String,
    val type: String,
    val updatedAt: String? = null,
    val userId: Int
) : Serializable
