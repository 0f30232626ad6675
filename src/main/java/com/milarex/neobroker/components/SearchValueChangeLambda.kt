/*
 * Forwards each edit to onValueChanged before storing it, so during the callback textFieldValue
 * still holds the old text.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchValueChangeLambda(
    private val textFieldValue: MutableState<String>,
    private val onValueChanged: Function1<String, Unit>,
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(newText: String) {
        onValueChanged.invoke(newText)
        textFieldValue.value = newText
    }
}
