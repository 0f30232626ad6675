/*
 * Flips the given expand state on every call, alternating it between open and closed.
 */
package com.milarex.neobroker.ui.history.buysell

import androidx.compose.runtime.MutableState

internal class OpenOrderItemNestedExpandToggle(private val isExpandItem: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isExpandItem.value = !isExpandItem.value
    }
}
