/*
 * Toggle that flips the shared expanded flag, so any composable that reads the flag is redrawn.
 */
package com.milarex.neobroker.ui.wallet

import androidx.compose.runtime.MutableState

class MyWalletListItemExpandToggle(private val isExpandItem: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isExpandItem.value = !isExpandItem.value
    }
}
