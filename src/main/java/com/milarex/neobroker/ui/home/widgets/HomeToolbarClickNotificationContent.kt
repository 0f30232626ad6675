/*
 * Forwards each invocation unchanged to the wrapped notification callback.
 */
package com.milarex.neobroker.ui.home.widgets

import common.ActionCallback

private class HomeToolbarClickNotificationContent(
    private val clickOnNotification: ActionCallback
) : ActionCallback {
    override fun invoke() {
        clickOnNotification.invoke()
    }

}
