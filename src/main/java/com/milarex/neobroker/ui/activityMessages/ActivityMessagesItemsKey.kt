package com.milarex.neobroker.ui.activityMessages

import com.qualavia.notification.model.Notification

class ActivityMessagesItemsKey(private val key: (Notification?) -> Any?, private val items: List<Notification?>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Applies key to the item at index; index must be within items.
        return key.invoke(items[index])
    }
}
