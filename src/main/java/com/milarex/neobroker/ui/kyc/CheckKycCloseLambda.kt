/*
 * Adapts onClose into a function object that calls it on every invoke.
 */
package com.milarex.neobroker.ui.kyc

internal class CheckKycCloseLambda(
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
