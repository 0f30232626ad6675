/*
 * A lazy-list item that emits a 16 dp Spacer and then MilarexEmptyListItem. The
 * MilarexEmptyListItem is stretched to full width and has 46 dp of top padding. The two children
 * are emitted directly, with no Row or Column around them.
 */
package com.milarex.neobroker.ui.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexEmptyListItem

val WalletScreenLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
    MilarexEmptyListItem(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 46.dp)
    )
}
