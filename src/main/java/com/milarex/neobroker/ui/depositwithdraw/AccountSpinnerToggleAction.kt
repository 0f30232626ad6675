/*
 * Flips the shared expanded flag, so a closed dropdown opens and an open one closes.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.runtime.MutableState

class AccountSpinnerToggleAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {

        expanded.value = !expanded.value
    }
}
