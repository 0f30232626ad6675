/*
 * Private ActionCallback whose invoke does nothing, for use where a callback is required.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import callback.ActionCallback

private object NoOpActionCallback : ActionCallback {
    override fun invoke() {}
}
