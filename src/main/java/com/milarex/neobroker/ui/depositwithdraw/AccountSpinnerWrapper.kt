/*
 * Stores every spinner argument so the spinner can be passed anywhere a plain composable () ->
 * Unit is expected; each invocation calls AccountSpinner with the stored values in the same order.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.ui.bankaccounts.AccountTypes

class AccountSpinnerWrapper(
    private val modifier: Modifier,
    private val type: AccountTypes,
    private val items: List<TetherLandCard>,
    private val title: String,
    private val hint: String,
    private val itemClicked: (TetherLandCard) -> Unit,
    private val addItemClicked: (AccountTypes) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // Nothing is held here beyond the constructor values, so every recomposition forwards
        // exactly those values.
        AccountSpinner(
            modifier,
            type,
            items,
            title,
            hint,
            itemClicked,
            addItemClicked
        )
    }
}
