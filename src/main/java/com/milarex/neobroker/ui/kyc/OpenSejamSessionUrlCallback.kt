/*
 * Passes a fixed address to navigateToWebView that differs from the profile address only by an
 * extra path segment.
 */
package com.milarex.neobroker.ui.kyc

import functions.ActionCallback

class OpenSejamSessionUrlCallback(private val navigateToWebView: (String) -> Unit) : ActionCallback {
    override fun invoke() {
        navigateToWebView("https://profilesejam.csdiran.ir/session")
    }
}
