/*
 * Function object that runs onConfirmed each time it is invoked.
 */
package com.milarex.neobroker.ui.kyc

internal class ConfirmLambda(
    private val onConfirmed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirmed()
    }
}
