/*
 * A DisposableEffect body for the copy-link state. It ignores the scope and returns a
 * ReferralLinksClearEffect that wraps the MutableState passed to this class.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ReferralLinksCopyLinkEffect(private val onCopyLink: MutableState<String>) :
    (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ReferralLinksClearEffect(onCopyLink)
    }
}
