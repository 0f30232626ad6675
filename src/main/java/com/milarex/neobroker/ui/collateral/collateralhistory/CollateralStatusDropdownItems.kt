package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.qualavia.collateral.model.CollateralStatusItem
import com.milarex.neobroker.components.MilarexMediumText

/**
 * Content of the collateral status dropdown menu, one entry per status item.
 *
 * @param items The list of available items.
 * @param itemClicked Callback function to handle item selection.
 * @param selected A state to track the currently selected item.
 * @param expanded A state to track whether the dropdown is expanded or collapsed.
 */
private class CollateralStatusDropdownItems(
    private val items: List<CollateralStatusItem>,
    private val itemClicked: (String?) -> Unit,
    private val selected: MutableState<CollateralStatusItem?>,
    private val expanded: MutableState<Boolean>
) : Function3<ColumnScope, Composer?, Int, Unit> {
    /**
     * Entries appear in the order of items. An empty list gives a menu with no entries.
     */
    override fun invoke(p1: ColumnScope, p2: Composer?, p3: Int) {
        // On click, the item is stored in selected first and its status goes to itemClicked, which
        // may receive null. The menu then collapses, so every pick also closes it.
        items.forEach { item ->
            DropdownMenuItem(
                text = {
                    MilarexMediumText(
                        modifier = p0_2.c(Modifier, 1f),
                        textAlign = TextAlign.Center,
                        text = item.translation,
                    )
                },
                onClick = {
                    selected.value = item
                    itemClicked(item.status)
                    expanded.value = false
                },
                modifier = p0_2.c(Modifier, 1f)
            )
        }
    }
}
