/*
 * Flips a shared Boolean state each time it is called, so two calls restore the original value.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.MutableState

class WithdrawDepositHistoryExpandToggle(
    private val isExpandItem: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isExpandItem.value = !isExpandItem.value
    }
}
