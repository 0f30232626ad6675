/*
 * A string handler that ignores its link argument and always forwards the stored referral's code
 * to onCopyLinkClicked.
 */
package com.milarex.neobroker.ui.referral.links

import com.qualavia.referral.model.ReferralInfo

class ReferralLinkCopyClick(
    private val onCopyLinkClicked: (code : String) -> Unit,
    private val referralInfo: ReferralInfo
) : (String) -> Unit {

    override fun invoke(link: String) {
        onCopyLinkClicked(referralInfo.code)
    }
}
