/*
 * Retry action fixed to index 2, calling the shared retry callback.
 */
package com.milarex.neobroker.ui.oauth

private class RetrySendCodeThird(
    private val retrySendCode: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = retrySendCode(2)
}
