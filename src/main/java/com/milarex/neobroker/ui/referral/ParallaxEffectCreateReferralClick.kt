/*
 * Adapter that forwards a no-argument click to openCreateReferralBottomSheet.
 */
package com.milarex.neobroker.ui.referral

internal class ParallaxEffectCreateReferralClick(
    private val openCreateReferralBottomSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        openCreateReferralBottomSheet()
    }
}
