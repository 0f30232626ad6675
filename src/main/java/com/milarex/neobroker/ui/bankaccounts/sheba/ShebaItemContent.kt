/*
 * Renders one IBAN row through AccountItemDesign, wiring its delete tap to the shared chosen card
 * and sheet flag.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.AccountItemDesign

/**
 * Stored as a composable lambda value, so each row builds a fresh click handler from
 * deleteAccountCardClick when it composes.
 */
internal val shebaItemContent: @Composable (
    card: TetherLandCard,
    deleteAccountClicked: MutableState<TetherLandCard?>,
    isShowConfirmationOfDeleteAccount: MutableState<Boolean>
) -> Unit = { card, deleteAccountClicked, isShowConfirmationOfDeleteAccount ->
    AccountItemDesign(
        type = AccountTypes.IBAN,
        card,
        clickOnDeleteItem = deleteAccountCardClick(deleteAccountClicked, isShowConfirmationOfDeleteAccount)
    )
}
