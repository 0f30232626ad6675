/*
 * Makes the sheet's confirm callback, which sends DeleteShebaAccount with the chosen card's id as
 * a string.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard

@Composable
internal fun deleteAccountConfirmAction(
    shebaAccountUIEvent: (ShebaAccountEvent) -> Unit,
    deleteAccountClicked: MutableState<TetherLandCard?>
): () -> Unit {
    return {
        // The card is read when the callback runs, not when it is built, and !! throws if the
        // choice was cleared first.
        shebaAccountUIEvent(DeleteShebaAccount(deleteAccountClicked.value!!.id.toString()))
    }
}
