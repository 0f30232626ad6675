/*
 * Models a referral code's terms and turns them into display values: the friend's rounded share,
 * the referrer's remaining share of a commission, and a registration link.
 */
package com.qualavia.referral.model

import util.round

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.text.MessageFormat

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ReferralInfo(
        val code: String,
        val id: Long,
        val note: String? = "-",
        val referredBaseShare: Double,
        val ownerRefer: Int,
        val useCount: Int,
        var baseCommission: Int = 20
) : Serializable {
    val friendBonus: Int get() = referredBaseShare.round()

    /**
     * Joins base URL, language and code, e.g. language "en" gives ".../en/register?ref=" followed
     * by the code.
     */
    fun getLink(language: String): String =
        MessageFormat.format("{0}{1}/register?ref={2}", "https://referral.example/", language, code)

    /**
     * Share left for the referrer once the friend's bonus is taken from [tradeShareRatio].
     */
    fun getYourBonus(
            tradeShareRatio: Int = baseCommission
    ): Int = tradeShareRatio - friendBonus

    /**
     * Shows the referrer's share first, then the friend's; with baseCommission 20 and friendBonus
     * 5 it gives "15% / 5%".
     */
    fun getYourFriendReceiveText(
            tradeShareRatio: Int = baseCommission
    ): String = MessageFormat.format(
        "{0}% / {1}%",
        getYourBonus(tradeShareRatio).toString(),
        friendBonus.toString()
    )
}
