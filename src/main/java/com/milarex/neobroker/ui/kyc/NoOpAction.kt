/*
 * Singleton callback whose invoke does nothing, for places that require an action.
 */
package com.milarex.neobroker.ui.kyc

import callback.ActionCallback

object NoOpAction : ActionCallback {
    override fun invoke() {
    }
}
