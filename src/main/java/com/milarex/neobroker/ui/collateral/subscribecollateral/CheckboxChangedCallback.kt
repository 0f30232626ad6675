/*
 * Copies each new checked value from a checkbox into the shared checkbox state.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

private class CheckboxChangedCallback(
    private val checkboxState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) { checkboxState.value = it }
}
