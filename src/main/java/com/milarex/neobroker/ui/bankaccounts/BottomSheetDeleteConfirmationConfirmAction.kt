/*
 * Function object whose invocation simply forwards to the wrapped isConfirm callback.
 */
package com.milarex.neobroker.ui.bankaccounts

internal class BottomSheetDeleteConfirmationConfirmAction(
    private val isConfirm : () -> Unit,
) : () -> Unit {
    override fun invoke() {
        isConfirm()
    }
}
