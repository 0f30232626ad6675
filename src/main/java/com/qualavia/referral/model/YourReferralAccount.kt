/*
 * Holds the user's referral account summary and formats its commission rate and ranking for
 * display.
 */
package com.qualavia.referral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.text.MessageFormat

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class YourReferralAccount(
        val baseCommissionRate: Int,
        var totalNumberOfFriends: Int,
        val youEarned: Double,
        val yourRaking: Int
) : Serializable {
    /**
     * The rate is turned into a string first, so MessageFormat adds no grouping; 20 gives "20%".
     */
    val baseCommissionRateInPercent: String
        get() = MessageFormat.format(
            "{0}%",
            baseCommissionRate.toString()
        )
    val baseCommissionRateInPercentInt get() = baseCommissionRate
    /**
     * yourRaking is formatted as a number with locale grouping; 1500 gives "1,500<" in English.
     */
    val raking: String
        get() = MessageFormat.format("{0}<", yourRaking)
}
