/*
 * Function object that forwards each invoke to the wrapped onClose callback.
 */
package com.milarex.neobroker.ui.kyc

internal class CheckKycOnCloseLambda(
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
