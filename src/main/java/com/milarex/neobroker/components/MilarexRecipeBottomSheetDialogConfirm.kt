/*
 * Wraps onConfirmClicked in its own ActionCallback whose invoke only delegates to it.
 */
package com.milarex.neobroker.components

import callbacks.ActionCallback

internal class MilarexRecipeBottomSheetDialogConfirm(
    private val onConfirmClicked: ActionCallback
) : ActionCallback {
    override fun invoke() {
        onConfirmClicked()
    }
}
