package com.milarex.neobroker.ui.oauth.authStep

/**
 * Click action that starts the verification.
 * */
class OauthStepScreenResendAction(
    private val onStartVerification: () -> Unit
) : () -> Unit {

    /**
     * This only calls onStartVerification. It sends no code itself.
     */
    override fun invoke() {
        onStartVerification()
    }
}
