/*
 * Retry action fixed to index 1, calling the shared retry callback.
 */
package com.milarex.neobroker.ui.oauth

private class RetrySendCodeSecond(
    private val retrySendCode: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = retrySendCode(1)
}
