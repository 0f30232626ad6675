/*
 * Text-change callback for an amount field: it stores each new string, raises the has-value flag
 * when the text is non-empty, and on empty text lowers the flag and clears the error message.
 */
package com.milarex.neobroker.ui.saving.savingMain

private class AmountInputChangeHandler(
    private val value: androidx.compose.runtime.MutableState<String>,
    private val isCheckValue: androidx.compose.runtime.MutableState<Boolean>,
    private val errorInput: androidx.compose.runtime.MutableState<String>,
) : kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(it: String) {
        value.value = it
        if (value.value.isNotEmpty())
            isCheckValue.value = true
        else {
            isCheckValue.value = false
            errorInput.value = ""
        }
    }
}
