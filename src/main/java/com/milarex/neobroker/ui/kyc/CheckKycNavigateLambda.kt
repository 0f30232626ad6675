/*
 * Function object that calls navigateToKyc each time it is invoked.
 */
package com.milarex.neobroker.ui.kyc

internal class CheckKycNavigateLambda(
    private val navigateToKyc: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToKyc()
    }
}
