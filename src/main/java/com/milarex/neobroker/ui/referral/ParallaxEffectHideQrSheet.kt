/*
 * When invoked, hides the QR sheet by setting its flag to false.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState

internal class ParallaxEffectHideQrSheet(
    private val showQRBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showQRBottomSheet.value = false
    }
}
