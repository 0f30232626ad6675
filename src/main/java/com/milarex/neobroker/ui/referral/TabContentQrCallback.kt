/*
 * Forwards a url to onQRButtonClicked and serves as the links screen's QR callback.
 */
package com.milarex.neobroker.ui.referral

internal class TabContentQrCallback(
    private val onQRButtonClicked: (url: String) -> Unit,
) : (String) -> Unit {
    override fun invoke(url: String) {
        onQRButtonClicked(url)
    }
}
