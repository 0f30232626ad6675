/*
 * Closes the dropdown by setting the shared expanded flag to false, whatever its current value.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.runtime.MutableState

class AccountSpinnerCollapseAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {

        expanded.value = false
    }
}
