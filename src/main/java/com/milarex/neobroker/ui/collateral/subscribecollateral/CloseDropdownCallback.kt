/*
 * Sets the shared expanded flag to false on every call, whatever its value was before.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

private class CloseDropdownCallback(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { expanded.value = false }
}
