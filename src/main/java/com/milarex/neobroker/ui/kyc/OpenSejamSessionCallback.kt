/*
 * Passes a fixed address string to navigateToWebView; it is the same one OpenSejamProfileCallback
 * uses, unlike OpenSejamSessionUrlCallback.
 */
package com.milarex.neobroker.ui.kyc

import functions.ActionCallback

class OpenSejamSessionCallback(private val navigateToWebView: (String) -> Unit) : ActionCallback {
    override fun invoke() {
        navigateToWebView("https://profilesejam.csdiran.ir/")
    }
}
