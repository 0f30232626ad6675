/*
 * A lazy-list item that holds only a 16 dp tall Spacer, adding vertical space wherever it is
 * placed in a lazy list.
 */
package com.milarex.neobroker.ui.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val WalletScreenLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
}
