package com.qualavia.notification.model

import com.qualavia.R
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Notification(
    val message: Message,
    val source: String? = null,
    val createdAt: String? = null,
    var isSeen: Int = -1,
    ) : Serializable {
    /**
     * The getter always derives from isSeen == 1; the stored field is never read.
     */
    var seenByUser: Boolean = false
        get() {
            return isSeen == 1
        }
        set(value) {
            field = value
        }

    /**
     * Compares source with the enum's wire strings. ALERT, null and unknown sources get the mobile
     * alert icon.
     */
    val drawble get() =
        when {
            source == NotificationSourceType.OTHER.toString() -> R.drawable.icon_notification_web
            source == NotificationSourceType.TRADE.toString() -> R.drawable.icon_notification_trade_alert
            source == NotificationSourceType.TRANSACTION.toString() -> R.drawable.icon_notification_transaction
            source == NotificationSourceType.ACCOUNT.toString() -> R.drawable.icon_notification_account
            else -> R.drawable.icon_notification_mobile_alert
        }
}
