/*
 * Forwards each invocation unchanged to the wrapped profile navigation callback.
 */
package com.milarex.neobroker.ui.home.widgets

import common.ActionCallback

private class HomeToolbarNavigateToProfileContent(
    private val navigateToProfile: ActionCallback
) : ActionCallback {
    override fun invoke() {
        navigateToProfile.invoke()
    }
}
