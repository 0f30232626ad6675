/*
 * A DisposableEffect body for the invite state. It ignores the scope and returns a
 * ReferralLinkInputClearEffect built over the same MutableState it was given.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ReferralLinkInviteEffect(private val onInviteFriendClicked: MutableState<String>) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ReferralLinkInputClearEffect(onInviteFriendClicked)
    }
}
