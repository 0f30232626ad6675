/*
 * Forwards each invocation unchanged to the wrapped support navigation callback.
 */
package com.milarex.neobroker.ui.home.widgets

import common.ActionCallback

private class HomeToolbarNavigateToSupportContent(
    private val navigateToSupport: ActionCallback
) : ActionCallback {
    override fun invoke() {
        navigateToSupport.invoke()
    }
}
