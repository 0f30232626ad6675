/*
 * A string handler that passes each received code unchanged to onQRButtonClicked.
 */
package com.milarex.neobroker.ui.referral.links

class ReferralLinksQrClick(private val onQRButtonClicked: (String) -> Unit) : (String) -> Unit {

    override fun invoke(code: String) {
        onQRButtonClicked(code)
    }
}
