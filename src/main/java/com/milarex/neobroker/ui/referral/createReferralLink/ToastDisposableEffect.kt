/*
 * Function object that takes a DisposableEffectScope and, on each call, returns a new
 * ReferralLinkClearEffect bound to the shared toast state.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class ToastDisposableEffect(
    private val toastMessage: MutableState<Throwable?>
) : (DisposableEffectScope) -> ReferralLinkClearEffect {
    override fun invoke(scope: DisposableEffectScope): ReferralLinkClearEffect {
        return ReferralLinkClearEffect(toastMessage)
    }
}
