/*
 * Dismiss callback for the value spinner: sets the shared expanded state to false, which closes
 * the dropdown.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

internal class ValueSpinnerDismissLambda(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
