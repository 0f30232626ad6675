/*
 * Handles a click on an account row: it stores the row in selected before calling itemClicked, so
 * the callback already sees the new selection, then closes the dropdown.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard

class AccountSpinnerItemClickAction(
    private val item: TetherLandCard,
    private val itemClicked: (TetherLandCard) -> Unit,
    private val selected: MutableState<TetherLandCard?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {

        selected.value = item
        itemClicked.invoke(item)
        expanded.value = false
    }
}
