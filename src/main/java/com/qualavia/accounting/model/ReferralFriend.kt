/*
 * Pairs a Friend that may be null with a USDT income value, both read from JSON through Moshi.
 */
package com.qualavia.accounting.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
@DefaultIfNull
data class ReferralFriend(
    val friend: Friend?,
    val usdtIncome: Double,
) : Serializable
