/*
 * Holds one saving subscription's amounts, rates, dates kept as strings, ids and status, and is
 * Serializable as a whole object.
 */
package com.qualavia.saving.model

import java.io.Serializable

data class Sub(
    val amount: Double,
    val asset: String,
    val duration: Int,
    val endAt: String,
    val estimatedRate: Double,
    val profit: Double,
    val savingId: Int,
    val share: Double,
    val startAt: String,
    val status: String,
    val subscriptionTime: String,
    val userId: Int
):Serializable
