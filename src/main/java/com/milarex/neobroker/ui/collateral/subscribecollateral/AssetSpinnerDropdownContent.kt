/*
 * Builds the body of a dropdown menu column with one full-width menu item per collateral asset,
 * labelled by AssetSpinnerItemLabel. Each item gets a click callback that shares the selected and
 * expanded states, so a pick updates the selection and clears the expanded flag.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.qualavia.collateral.model.CollateralAsset

private class AssetSpinnerDropdownContent(
    private val items: List<CollateralAsset>,
    private val itemClicked: (CollateralAsset?) -> Unit,
    private val selected: MutableState<CollateralAsset?>,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope, p2: Composer?, p3: Int) {
        // An empty list gives a menu with no items, and the list order sets the row order.
        items.forEach { item ->
            DropdownMenuItem(
                text = { AssetSpinnerItemLabel(item)(currentComposer, 0) },
                onClick = AssetSpinnerItemClickCallback(item, itemClicked, selected, expanded),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
