/*
 * Inside a lazy list item, emits a 16 dp spacer and then a full-width divider.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexDivider

@Composable
private fun LazyItemScope.SpacedDividerItem() {
    Spacer(Modifier.height(16.dp))
    // The 46 dp top padding sits inside the divider's own modifier, so it adds space above the
    // line apart from the spacer's 16 dp.
    MilarexDivider(Modifier.fillMaxWidth().padding(top = 46.dp))
}
