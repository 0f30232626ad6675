/*
 * Reacts to the outcome of setting the default referral by closing the sheet with false on success
 * or idle, or by putting the error into the shared toast state.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal fun handleDefaultReferral(
    setDefaultReferral: Outcome,
    onCloseButtonClicked: (Boolean) -> Unit,
    toastMessage: MutableState<Throwable?>
) {
    // Loading and any other outcome leave all state untouched.
    when (setDefaultReferral) {
        is OutcomeLoading -> {}
        is OutcomeSuccess, OutcomeIdle -> onCloseButtonClicked(false)
        is OutcomeError -> toastMessage.value = setDefaultReferral.exception
        else -> {}
    }
}
