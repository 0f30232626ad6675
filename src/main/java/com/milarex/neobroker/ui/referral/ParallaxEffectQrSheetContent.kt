package com.milarex.neobroker.ui.referral

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarex.neobroker.ui.referral.referralQRScreen.ReferralQRScreen

/**
 * Reads selectedQRCode when composed, so it shows the latest url; null shows as an empty code.
 */
internal fun ParallaxEffectQrSheetContent(
    selectedQRCode: MutableState<String?>,
): @Composable ColumnScope.() -> Unit = {
    ReferralQRScreen(selectedQRCode.value ?: "")
}
