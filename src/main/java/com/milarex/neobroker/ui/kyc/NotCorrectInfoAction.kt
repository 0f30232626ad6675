/*
 * Callback wrapper whose invoke only forwards to the supplied not-correct-info callback.
 */
package com.milarex.neobroker.ui.kyc

import callback.ActionCallback

private class NotCorrectInfoAction(
    private val notCorrectInfo: ActionCallback
) : ActionCallback {
    override fun invoke() {
        notCorrectInfo.invoke()
    }
}
