/*
 * Wraps a callback as a Function1 object and passes each response to it unchanged.
 */
package com.milarex.neobroker.ui.oauth.login

import com.qualavia.auth.model.ImportantLoginResponse

class LoginStepForwarder(
    private val getUserInvoke: (ImportantLoginResponse) -> Unit
) : Function1<ImportantLoginResponse, Unit> {
    override fun invoke(loginStep: ImportantLoginResponse) {
        getUserInvoke.invoke(loginStep)
    }
}
