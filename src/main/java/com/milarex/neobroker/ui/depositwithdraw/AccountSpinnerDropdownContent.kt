/*
 * Builds the rows of the dropdown inside the menu's column scope: one selectable row per account
 * in items, followed by a final add-account row. For each account it works out a logo URL, a
 * display number and a bank name, and hands them as states to AccountSpinnerItemContent. Each
 * row's clicks go to AccountSpinnerItemClickAction, which shares the selected and expanded states
 * with the caller. The add row uses AccountSpinnerAddItemClickAction and
 * AccountSpinnerAddTitleContent with the same expanded flag.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.ui.bankaccounts.AccountTypes

class AccountSpinnerDropdownContent(
    private val items: List<TetherLandCard>,
    private val addItemClicked: (AccountTypes) -> Unit,
    private val type: AccountTypes,
    private val itemClicked: (TetherLandCard) -> Unit,
    private val selected: MutableState<TetherLandCard?>,
    private val expanded: MutableState<Boolean>,
    private val addAccountTitle: MutableState<String>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {

        // If items is empty, only the add-account row is rendered.
        for (item in items) {

            // These remember calls take positional slots on each pass of the loop, but every
            // composition overwrites their values below, so each row always shows its current
            // item's data.
            val logoUrlState = remember { mutableStateOf("") }
            val accountNumberState = remember { mutableStateOf("") }
            val accountNameState = remember { mutableStateOf("") }

            // Card-type entries use the card-number logo and name lookups and show the raw number;
            // every other type takes the IBAN branch.
            if (item.type == AccountTypes.CARD.type) {
                logoUrlState.value = item.bankLogoURLWithCardNumber ?: ""
                accountNameState.value = item.getBankNameWithCardNumber(LocalContext.current) ?: ""
                accountNumberState.value = item.number
            } else {
                logoUrlState.value = item.bankLogoURLWithIbanNumber ?: ""
                accountNameState.value = item.getBankNameWithIbanNumber(LocalContext.current) ?: ""
                // IBAN numbers are shown with the country prefix.
                accountNumberState.value = "IR" + item.number
            }

            DropdownMenuItem(
                modifier = Modifier.fillMaxWidth(),
                onClick = AccountSpinnerItemClickAction(
                    item,
                    itemClicked,
                    selected,
                    expanded
                ),
                // Called from a lambda: a class that implements a composable function type has no
                // bridge for the lowered Function2 call.
                text = {
                    AccountSpinnerItemContent(
                        logoUrlState,
                        accountNumberState,
                        accountNameState
                    )()
                }
            )
        }

        DropdownMenuItem(
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(addItemClicked, type) {
                AccountSpinnerAddItemClickAction(addItemClicked, type, expanded)
            },
            text = { AccountSpinnerAddTitleContent(addAccountTitle)() }
        )
    }
}
