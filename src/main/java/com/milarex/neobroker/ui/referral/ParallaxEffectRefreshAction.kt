/*
 * Requests the referral account again, using the trade share held at call time rather than at
 * construction.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState

internal class ParallaxEffectRefreshAction(
    private val viewModel: ReferralViewModel,
    private val tradeShare: MutableState<Int>,
    ) : () -> Unit {
    override fun invoke() {
        val share = tradeShare.value
        viewModel.getReferralAccount(share)
    }
}
