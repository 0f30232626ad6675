/*
 * Holds one friend's use of a referral: the code, its id, a creation time string and the friend's
 * ReferralFriend details.
 */
package com.qualavia.referral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class FriendOfReferral(
        val createdAt: String,
        val referralCode: String,
        val referralId: Long,
        val user: ReferralFriend
) : Serializable
