/*
 * Closes the provider dropdown by setting the shared expanded flag to false whenever it is invoked
 * as a callback.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

@Suppress("ktlint:standard:function-naming")
internal class ProviderSpinnerDismissCallback(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
