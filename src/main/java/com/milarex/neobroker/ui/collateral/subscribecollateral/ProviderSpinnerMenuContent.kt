/*
 * Fills the provider dropdown with one DropdownMenuItem per provider. Each row shows the item's
 * image and name, and its click goes to a ProviderSpinnerItemClick that shares the same selected
 * and expanded state. The ColumnScope argument is accepted but not used.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.qualavia.collateral.model.CollateralProviderResponseItem

@Suppress("ktlint:standard:function-naming")
internal class ProviderSpinnerMenuContent(
    private val items: List<CollateralProviderResponseItem>,
    private val itemClicked: (CollateralProviderResponseItem?) -> Unit,
    private val selected: MutableState<CollateralProviderResponseItem?>,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // An empty list emits no rows, so the menu opens with no entries.
        if (items.isNotEmpty()) {
            for (item in items) {
                DropdownMenuItem(
                    text = { ProviderSpinnerItemContent(item)() },
                    onClick = ProviderSpinnerItemClick(item, itemClicked, selected, expanded),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
