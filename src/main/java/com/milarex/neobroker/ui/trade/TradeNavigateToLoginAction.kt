/*
 * Wraps navigateToLogin in a new ActionCallback that forwards every call to it.
 */
package com.milarex.neobroker.ui.trade

import callbacks.ActionCallback

import kotlin.Unit

fun TradeNavigateToLoginAction(navigateToLogin: ActionCallback): ActionCallback =
    ActionCallback {
        navigateToLogin.invoke()
        Unit
    }
