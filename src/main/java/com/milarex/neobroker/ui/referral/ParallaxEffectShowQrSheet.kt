/*
 * Stores the chosen url and then sets the QR sheet flag, so the sheet content reads this url.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState

internal class ParallaxEffectShowQrSheet(
    private val selectedQRCode: MutableState<String?>,
    private val showQRBottomSheet: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        selectedQRCode.value = text
        showQRBottomSheet.value = true
    }
}
