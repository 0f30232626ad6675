/*
 * Filters each edit of a tradable field. Text is accepted only when it is empty or when pattern.g
 * returns true for it. Accepted text is stored in textState and reported to onValueChanged, while
 * rejected text leaves both untouched.
 */
package com.milarex.neobroker.components

import android.text.TextUtils
import androidx.compose.runtime.MutableState

private class TradableTextFieldChangeHandler(
    private val pattern: Regex,
    private val limitation: Int,
    private val onValueChanged: (String) -> Unit,
    private val textState: MutableState<String>
) :
    Function1<String, Unit> {
    override fun invoke(newText: String) {
        if (newText.isEmpty() || pattern.g(newText)) {
            // With limitation 0, only digits-only text is kept; otherwise the text is stored after
            // passing through normalizeDecimalInput.
            if (limitation == 0) {
                if (TextUtils.isDigitsOnly(newText)) {
                    textState.value = newText
                    onValueChanged(textState.value)
                }
            } else {
                textState.value = normalizeDecimalInput(limitation, newText)
                onValueChanged(textState.value)
            }
        }
    }
}
