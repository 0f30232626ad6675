/*
 * Writes each OTP string it receives into the shared otpCode state, replacing the old value.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState

private class OtpCodeChangeAction(
    private val otpCode: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        otpCode.value = value
    }
}
