/*
 * Click handler for one spinner entry. It stores the item as the selection, reports it to
 * itemClicked, then closes the dropdown by clearing expanded.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

internal class ValueSpinnerItemSelectLambda(
    private val item: Long,
    private val itemClicked: (Long) -> Unit,
    private val selected: MutableState<Long>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selected.value = item
        itemClicked(selected.value)
        expanded.value = false
    }
}
