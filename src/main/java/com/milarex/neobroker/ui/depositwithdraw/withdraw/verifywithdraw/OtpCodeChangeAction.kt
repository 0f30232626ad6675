/*
 * Builds a text-change callback that stores each typed code in otpCode.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.compose.runtime.MutableState

fun otpCodeChangeAction(otpCode: MutableState<String>) = { code: String ->
    otpCode.value = code
}
