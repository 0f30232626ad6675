/*
 * Writes each received link into the onCopyLink MutableState, overwriting any previous value.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.compose.runtime.MutableState

class ReferralLinksCopyLinkSetter(private val onCopyLink: MutableState<String>) : (String) -> Unit {

    override fun invoke(link: String) {
        onCopyLink.value = link
    }

}
