/*
 * Composable wrapper that draws SliderTicks and nothing else.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.Composable

@Suppress("unused")
@Composable
internal fun SliderTicksRecompose(changed: Int) {
    SliderTicks()
}
