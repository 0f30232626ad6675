/*
 * Builds a row's delete handler: given the shared holders, it returns a callback that records the
 * tapped card and opens the confirmation sheet.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard

val deleteAccountCardClick: (
    @Composable (
        deleteAccountClicked: MutableState<TetherLandCard?>,
        isShowConfirmationOfDeleteAccount: MutableState<Boolean>,
    ) -> (TetherLandCard) -> Unit
) =
    { deleteAccountClicked, isShowConfirmationOfDeleteAccount ->
        {
            deleteAccountClicked.value = it
            // The card must be set as well, since the screen closes the sheet again whenever no
            // card is chosen.
            isShowConfirmationOfDeleteAccount.value = true
        }
    }
