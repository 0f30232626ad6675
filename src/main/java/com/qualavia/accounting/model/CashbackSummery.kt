/*
 * Holds a cashback count and total USDT income, read from JSON through Moshi's generated adapter.
 */
package com.qualavia.accounting.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
@DefaultIfNull
data class CashbackSummery(
    val totalCashbacksCount: Int,
    val totalUsdtIncome: Double
) : Serializable
