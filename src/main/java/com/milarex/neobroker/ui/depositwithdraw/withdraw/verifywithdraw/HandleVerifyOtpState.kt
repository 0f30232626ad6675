/*
 * Reacts to the verification result: success passes the session's access token to onVerified
 * unless the session is null, an error shows a toast, and other states do nothing.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.compose.runtime.MutableState
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess
import com.qualavia.auth.model.ImportantLoginResponse

fun handleVerifyOtpState(
    verifyOtpState: Outcome,
    onVerified: (String) -> Unit,
    toastMessage: MutableState<String?>
) {
    when (verifyOtpState) {
        is OutcomeSuccess -> {
            (verifyOtpState.data as ImportantLoginResponse).session?.let { session ->
                onVerified(session.accessToken)
            }
        }

        is OutcomeError -> {
            toastMessage.value = verifyOtpState.exception
        }

        else -> {}
    }
}
