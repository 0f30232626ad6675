/*
 * Single-argument function that writes each received OTP code into shared Compose state, replacing
 * the previous value.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState

private class OtpCodeUpdater(
    private val otpCode: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        otpCode.value = code
    }
}
