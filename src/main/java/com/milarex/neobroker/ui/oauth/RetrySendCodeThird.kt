package com.milarex.neobroker.ui.oauth

import callback.ActionCallback

private class RetrySendCodeThird(
    private val retrySendCode: (Int) -> Unit,
) : ActionCallback<Unit> {
    /**
     * Resending for the third input restarts from step index 2.
     */
    override fun invoke() = retrySendCode(2)
}
