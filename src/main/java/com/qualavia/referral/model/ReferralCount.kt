/*
 * Reads a used count and a total from JSON and derives how many uses remain.
 */
package com.qualavia.referral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ReferralCount(
        val count: Int,
        val total: Int
) : Serializable {
    /**
     * Total minus count, e.g. total 10 and count 3 give 7; negative if count exceeds total.
     */
    val numberOfRemaining: Int
        get() = total - count
}
