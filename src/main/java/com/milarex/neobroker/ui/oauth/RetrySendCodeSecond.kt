package com.milarex.neobroker.ui.oauth

import callback.ActionCallback

private class RetrySendCodeSecond(
    private val retrySendCode: (Int) -> Unit,
) : ActionCallback<Unit> {
    /**
     * Resending for the second input restarts from step index 1.
     */
    override fun invoke() = retrySendCode(1)
}
