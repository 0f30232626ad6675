/*
 * Models one referral commission record read from JSON, with its amount, asset, timestamps,
 * referral code and level. Its only behavior turns the commit flag into a localized status label.
 */
package com.qualavia.accounting.model

import android.content.Context

import com.qualavia.accounting.R
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
@DefaultIfNull
data class ReferralCommission(
    val amount: Double,
    val asset: String,
    val committedAt: String,
    val createdAt: String,
    val id: Long,
    val isCommitted: Boolean,
    val refTime: String,
    val referralCode: String,
    val referralLevel: Int,
    val referredCount: Int,
    val type: String,
    val usdtPrice: Double
) : Serializable {

    /**
     * Picks the committed label when isCommitted is true and the pending label otherwise, reading
     * both from string resources through the given Context.
     */
    fun getStatus(context: Context): String =
        if (isCommitted) context.getString(R.string.lbl_deposit_status_committed)
        else context.getString(R.string.lbl_pending)
}
