/*
 * Wraps a ParallaxEffect call that takes the back callback in a composable lambda.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.Composable

internal fun ReferralScreenToolbarContent(
    onBackButtonClicked: () -> Unit,
): @Composable () -> Unit = {
    ParallaxEffect(onBackButtonClicked)
}
