/*
 * Handles a tap on one provider entry: it stores the item as the shared selection, reports it to
 * the caller's itemClicked, then collapses the menu.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import com.qualavia.collateral.model.CollateralProviderResponseItem

@Suppress("ktlint:standard:function-naming")
internal class ProviderSpinnerItemClick(
    private val item: CollateralProviderResponseItem,
    private val itemClicked: (CollateralProviderResponseItem?) -> Unit,
    private val selected: MutableState<CollateralProviderResponseItem?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The selection is written first, so the callback and any reader of selected already see
        // the new item.
        selected.value = item
        itemClicked(selected.value)
        expanded.value = false
    }
}
