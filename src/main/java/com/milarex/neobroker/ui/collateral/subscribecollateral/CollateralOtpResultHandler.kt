/*
 * Reacts to the outcome of collateralOtp, the last OTP step: success calls onVerified(true), an
 * error puts its exception in toastMessage, and other states do nothing.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess

internal fun handleCollateralOtpResult(
    collateralOtpState: Outcome<*>,
    onVerified: (Boolean) -> Unit,
    toastMessage: MutableState<Any?>,
) {
    when (collateralOtpState) {
        is OutcomeSuccess -> onVerified(true)
        is OutcomeError -> {
            toastMessage.value = collateralOtpState.exception
        }

        else -> Unit
    }
}
