/*
 * Flips the shared expanded state, opening a closed spinner dropdown or closing an open one.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

internal class ValueSpinnerToggleLambda(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
