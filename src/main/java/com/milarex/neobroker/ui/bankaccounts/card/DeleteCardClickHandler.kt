/*
 * Stores the card chosen for deletion, which DeleteConfirmationSheet and ConfirmDeleteClick later
 * read, and sets isShowConfirmationOfDeleteAccount to true.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard

class DeleteCardClickHandler(
    private val deleteAccountClicked: MutableState<TetherLandCard?>,
    private val isShowConfirmationOfDeleteAccount: MutableState<Boolean>
) : (TetherLandCard) -> Unit {
    override fun invoke(card: TetherLandCard) {
        deleteAccountClicked.value = card
        isShowConfirmationOfDeleteAccount.value = true
    }
}
