/*
 * Holds a referred friend's email and creation time, keeping refId private and exposing only a
 * shortened id.
 */
package com.qualavia.referral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ReferralFriend(
        val createdAt: String,
        val email: String,
        private val refId: String
) : Serializable {
    /**
     * First six characters of refId, e.g. "abcdefgh" gives "abcdef"; throws
     * StringIndexOutOfBoundsException when refId is shorter than six.
     */
    val userId get() = refId.substring(0, 6)
}
