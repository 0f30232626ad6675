/*
 * Shared no-op callback for places that need a () -> Unit that does nothing.
 */
package com.milarex.neobroker.ui.bankaccounts

internal object BottomSheetDeleteConfirmationEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
