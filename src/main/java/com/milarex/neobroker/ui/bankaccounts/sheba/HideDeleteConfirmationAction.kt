/*
 * Returns the callback that closes the confirmation sheet by clearing its flag; the chosen card is
 * left set.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun hideDeleteConfirmationAction(
    isShowConfirmationOfDeleteAccount: MutableState<Boolean>
): () -> Unit {
    return {
        isShowConfirmationOfDeleteAccount.value = false
    }
}
