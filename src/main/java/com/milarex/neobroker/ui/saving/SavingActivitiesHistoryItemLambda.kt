/*
 * Provides a lazy-list item that shows the shared empty-list placeholder when there is no history
 * to list.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.milarex.neobroker.components.MilarexEmptyListItem

/**
 * The placeholder sits below a 16 dp spacer plus its own 46 dp top padding, so it starts 62 dp
 * down.
 */
internal val SavingActivitiesHistoryItemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
    MilarexEmptyListItem(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 46.dp)
    )
}
