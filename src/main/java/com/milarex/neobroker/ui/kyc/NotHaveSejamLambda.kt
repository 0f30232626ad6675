/*
 * Function object that calls navigateToNotHaveSejamUrl each time it is invoked.
 */
package com.milarex.neobroker.ui.kyc

internal class NotHaveSejamLambda(
    private val navigateToNotHaveSejamUrl: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToNotHaveSejamUrl.invoke()
    }
}
