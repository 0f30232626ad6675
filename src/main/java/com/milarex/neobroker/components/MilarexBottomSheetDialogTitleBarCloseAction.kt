/*
 * Forwards each invoke to an optional callback, and does nothing when that callback is null.
 */
package com.milarex.neobroker.components

import functions.ActionCallback

private class MilarexBottomSheetDialogTitleBarCloseAction(private val onClick: ActionCallback?) :
    ActionCallback {
    override operator fun invoke() {
        onClick?.invoke()
    }
}
