/*
 * Sets the create-referral flag to true. The sheet still needs a loaded account to appear.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState

internal class ParallaxEffectShowCreateSheet(
    private val showCreateReferralBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCreateReferralBottomSheet.value = true
    }
}
