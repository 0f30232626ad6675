/*
 * An ActionCallback that, when invoked, sends the captured referral's code to onQRButtonClicked
 * and holds no other state.
 */
package com.milarex.neobroker.ui.referral.links

import callback.ActionCallback
import com.qualavia.referral.model.ReferralInfo

class ReferralLinkQrClick(private val onQRButtonClicked: (String) -> Unit, private val item: ReferralInfo) :
    ActionCallback {

    override fun invoke() {
        onQRButtonClicked(item.code)

    }
}
