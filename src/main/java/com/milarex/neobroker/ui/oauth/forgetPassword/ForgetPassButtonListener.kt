/*
 * Wraps onForgetPassButtonClicked in a new lambda that only calls it.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

internal fun ForgetPassButtonListener(
    onForgetPassButtonClicked: () -> Unit
): () -> Unit = {
    onForgetPassButtonClicked()
}
