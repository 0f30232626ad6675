/*
 * Flips the shared expanded flag, opening a closed provider dropdown or closing an open one, for
 * use as a click callback.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

@Suppress("ktlint:standard:function-naming")
internal class ProviderSpinnerToggle(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
