/*
 * Function object that forwards each invocation to the supplied back callback.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

class SetPasswordBackClick (
    private val onBackButtonClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() = onBackButtonClicked()
}
