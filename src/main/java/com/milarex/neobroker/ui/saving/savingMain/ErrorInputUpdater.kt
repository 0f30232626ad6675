/*
 * Callback that writes an error text and the needs-larger-amount flag into two shared state
 * holders, so both values change together from a single call.
 */
package com.milarex.neobroker.ui.saving.savingMain

private class ErrorInputUpdater(
    private val errorInput: androidx.compose.runtime.MutableState<String>,
    private val isNeedToIncreaseAmount: androidx.compose.runtime.MutableState<Boolean>,
) : kotlin.Function2<String, Boolean, Unit> {
    override fun invoke(errorText: String, needToIncrease: Boolean) {
        errorInput.value = errorText
        isNeedToIncreaseAmount.value = needToIncrease
    }
}
