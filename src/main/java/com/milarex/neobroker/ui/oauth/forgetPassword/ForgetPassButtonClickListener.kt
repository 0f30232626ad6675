/*
 * Sends the forget-password request by mobile or by email, depending on the selected mode, and
 * reads the input at click time.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.MutableState

internal fun ForgetPassButtonClickListener(
    viewModel: ForgetPasswordViewModel,
    isPhoneNumberSelected: MutableState<Boolean>,
    phoneNumberState: MutableState<String>
): () -> Unit = {
    if (isPhoneNumberSelected.value) {
        // The "98-" prefix is added only on the phone path. For example, 9121234567 is sent as
        // 98-9121234567.
        val mobile = "98-" + phoneNumberState.value
        viewModel.forgetPasswordByMobile(mobile)
    } else {
        viewModel.forgetPasswordByEmail(phoneNumberState.value)
    }
}
