/*
 * Adapts BiometricPrompt's authentication callbacks to one two-argument function: errors and
 * rejected attempts report false, success reports true, and each passes the name of the callback
 * method as the message.
 */
package com.milarex.neobroker.ui.biometric

import androidx.biometric.BiometricPrompt

class BiometricAuthCallback(val callback: Function2<Boolean, String, Unit>) :
    BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        this.callback.invoke(false, "onAuthenticationError")
    }

    override fun onAuthenticationFailed() {
        this.callback.invoke(false, "onAuthenticationFailed")
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        this.callback.invoke(true, "onAuthenticationSucceeded")
    }
}
