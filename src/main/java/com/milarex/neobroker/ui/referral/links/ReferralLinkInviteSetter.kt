/*
 * A handler that stores each received code in the shared MutableState and replaces its previous
 * value.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.compose.runtime.MutableState

class ReferralLinkInviteSetter(private val onInviteFriendClicked: MutableState<String>) :
    (String) -> Unit {

    override fun invoke(code: String) {
        onInviteFriendClicked.value = code
    }
}
