/*
 * Requests the account list once, on entering composition; the Unit key keeps recompositions from
 * repeating it.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun loadShebaAccountsEffect(
    shebaAccountUIEvent: (ShebaAccountEvent) -> Unit
) = LaunchedEffect(key1 = Unit) {
    shebaAccountUIEvent(GetShebaAccountList)
}
