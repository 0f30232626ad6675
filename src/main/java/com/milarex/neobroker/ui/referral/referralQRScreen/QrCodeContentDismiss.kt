/*
 * Supplies a no-argument callback whose invoke does nothing.
 */
package com.milarex.neobroker.ui.referral.referralQRScreen

internal object QrCodeContentDismiss : () -> Unit {
    override fun invoke() {}
}
