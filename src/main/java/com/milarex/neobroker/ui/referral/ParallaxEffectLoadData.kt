/*
 * Starts the user-info load and then the referral-count load on the view model.
 */
package com.milarex.neobroker.ui.referral

internal fun ParallaxEffectLoadData(viewModel: ReferralViewModel) {
    viewModel.getUserInfo()
    viewModel.getReferralCount()
}
