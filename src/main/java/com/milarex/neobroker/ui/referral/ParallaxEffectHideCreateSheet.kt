/*
 * When invoked, hides the create-referral sheet by setting its flag to false.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState

internal class ParallaxEffectHideCreateSheet(
    private val showCreateReferralBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCreateReferralBottomSheet.value = false
    }
}
