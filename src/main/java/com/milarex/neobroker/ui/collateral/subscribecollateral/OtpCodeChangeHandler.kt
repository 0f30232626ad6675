/*
 * Returns a callback that stores each new text into otpCode.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

internal fun otpCodeChangeHandler(otpCode: MutableState<String>): (String) -> Unit = {
    otpCode.value = it
}
