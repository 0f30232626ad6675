/*
 * Handles a tap on one dropdown row: it stores the asset as selected, reports it to the listener,
 * then clears the expanded flag.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import com.qualavia.collateral.model.CollateralAsset

internal class AssetSpinnerItemClickCallback(
    private val item: CollateralAsset,
    private val itemClicked: (CollateralAsset?) -> Unit,
    private val selected: MutableState<CollateralAsset?>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selected.value = item
        // Passes on the value just stored, which is item.
        itemClicked(selected.value)
        expanded.value = false
    }
}
