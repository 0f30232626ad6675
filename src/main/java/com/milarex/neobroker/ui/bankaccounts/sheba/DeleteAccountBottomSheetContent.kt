/*
 * Fills the delete sheet for the chosen IBAN entry, showing its stored number with an IR prefix
 * and giving a confirm action that sends the delete event.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.BottomSheetDeleteConfirmation

@Composable
internal fun ColumnScope.deleteAccountBottomSheetContent(
    shebaAccountUIEvent: (ShebaAccountEvent) -> Unit,
    deleteAccountClicked: MutableState<TetherLandCard?>,
) {
    // Both reads use !!, so this must only compose while a card is chosen; a stored number n shows
    // as "IRn", and a null bank name becomes an empty string.
    BottomSheetDeleteConfirmation(
        accountType = AccountTypes.IBAN,
        accountNumber = "IR${deleteAccountClicked.value!!.number}",
        bankName = deleteAccountClicked.value!!.getBankNameWithIbanNumber(LocalContext.current)
            ?: "",
        isConfirm = deleteAccountConfirmAction(shebaAccountUIEvent, deleteAccountClicked)
    )

}
