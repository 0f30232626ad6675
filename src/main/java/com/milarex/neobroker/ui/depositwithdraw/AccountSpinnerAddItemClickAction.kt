/*
 * Handles a click on the add-account row: it closes the dropdown through the shared expanded flag,
 * then passes the configured account type to addItemClicked.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.runtime.MutableState
import com.milarex.neobroker.ui.bankaccounts.AccountTypes

class AccountSpinnerAddItemClickAction(
    private val addItemClicked: (AccountTypes) -> Unit,
    private val type: AccountTypes,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {

        expanded.value = false
        addItemClicked.invoke(type)
    }
}
