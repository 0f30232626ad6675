/*
 * Callback wrapper whose invoke only forwards to the injected navigation callback.
 */
package com.milarex.neobroker.ui.kyc

import callback.ActionCallback

class NavigateToNotHaveSejamUrlAction(
    private val navigateToNotHaveSejamUrl: ActionCallback
) : ActionCallback {
    override fun invoke() {
        navigateToNotHaveSejamUrl.invoke()
    }
}
