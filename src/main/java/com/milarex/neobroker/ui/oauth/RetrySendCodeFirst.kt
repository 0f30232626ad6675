package com.milarex.neobroker.ui.oauth

import callback.ActionCallback

private class RetrySendCodeFirst(
    private val retrySendCode: (Int) -> Unit,
) : ActionCallback<Unit> {
    /**
     * Resending for the first input restarts from step index 0.
     */
    override fun invoke() = retrySendCode(0)
}
