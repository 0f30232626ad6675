/*
 * Wraps navigateToLogin in its own ActionCallback that only forwards the call.
 */
package com.milarex.neobroker.ui.trade

import functions.ActionCallback

internal class LoginViewFirstAction(
    private val navigateToLogin: ActionCallback,
) : ActionCallback {
    override fun invoke() {
        navigateToLogin()
    }

}
