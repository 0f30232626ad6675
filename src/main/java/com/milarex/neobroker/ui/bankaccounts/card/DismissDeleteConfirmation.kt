/*
 * Sets isShowConfirmationOfDeleteAccount to false and leaves deleteAccountClicked holding its
 * card.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.MutableState
import kotlin.Unit

class DismissDeleteConfirmation(
    private val isShowConfirmationOfDeleteAccount: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShowConfirmationOfDeleteAccount.value = false
    }
}
