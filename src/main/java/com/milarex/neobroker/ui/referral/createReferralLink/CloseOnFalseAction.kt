/*
 * Adapts a Boolean close callback into a no-argument action that always passes false when invoked.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import callback.ActionCallback

@Suppress("unused")
internal class CloseOnFalseAction(
    private val onCloseButtonClicked: (Boolean) -> Unit
) : ActionCallback {
    override fun invoke() {
        onCloseButtonClicked(false)
    }
}
