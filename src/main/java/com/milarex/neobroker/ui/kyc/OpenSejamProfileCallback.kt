/*
 * Passes one fixed address string to navigateToWebView, the same string that
 * OpenSejamSessionCallback uses.
 */
package com.milarex.neobroker.ui.kyc

import functions.ActionCallback

class OpenSejamProfileCallback(private val navigateToWebView: (String) -> Unit) : ActionCallback {
    override fun invoke() {
        navigateToWebView("https://profilesejam.csdiran.ir/")
    }
}
