package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexEmptyListItem

/**
 * Like the other item content, this holds no state: a gap, then the empty-list picture.
 */
@Composable
internal fun SavingMainScreenLambda2() {
    Spacer(Modifier.height(16.dp))
    // Emitted after the preceding call in the same item, so swapping these two lines
    // changes their order.
    MilarexEmptyListItem(Modifier.fillMaxWidth().padding(top = 46.dp))
}
