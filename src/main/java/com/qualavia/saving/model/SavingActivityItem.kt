/*
 * Holds one user's subscription to a saving plan, with amount, profit, start and end times and
 * status. Status and subscription time are private, so callers read the status only through the
 * progress check and the localized label.
 */
package com.qualavia.saving.model

import com.qualavia.R
import android.content.Context
import com.qualavia.exchange.model.Asset
import java.io.Serializable

data class SavingActivityItem(
    var assetInfo: Asset? = null,
    val amount: Double,
    val asset: String,
    val duration: Int,
    val endAt: String,
    val estimatedRate: String,
    val profit: Double,
    val savingId: Long,
    val subscriptionId: Long,
    private val share: String,
    val startAt: String,
    private val status: String,
    private val subscriptionTime: String,
    val redemptionTime: String? = null,
) : Serializable {

    /**
     * True only when status is exactly "inProgress" and no redemption time is set, so a redeemed
     * item reads as not in progress even if its status string was not updated.
     */
    fun isInProgress(): Boolean = status == "inProgress" && redemptionTime == null

    /**
     * Maps each known status string to its localized label; any other value, such as an unexpected
     * casing, is returned unchanged as the label.
     */
    fun getStatusText(context: Context): String = when (status) {
        "inAction" -> context.getString(R.string.cave_saving_status_in_action)
        "inProgress" -> context.getString(R.string.cave_saving_status_in_progress)
        "cashback" -> context.getString(R.string.cave_saving_status_cashback)
        "confirmed" -> context.getString(R.string.cave_saving_status_confirmed)
        "draft" -> context.getString(R.string.cave_saving_status_draft)
        "done" -> context.getString(R.string.cave_saving_status_done)
        "pending" -> context.getString(R.string.cave_saving_status_pending)
        "deleted" -> context.getString(R.string.cave_saving_status_deleted)
        else -> status
    }
}
