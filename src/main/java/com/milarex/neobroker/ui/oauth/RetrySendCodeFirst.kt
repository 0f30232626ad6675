/*
 * Retry action fixed to index 0, calling the shared retry callback.
 */
package com.milarex.neobroker.ui.oauth

private class RetrySendCodeFirst(
    private val retrySendCode: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = retrySendCode(0)
}
