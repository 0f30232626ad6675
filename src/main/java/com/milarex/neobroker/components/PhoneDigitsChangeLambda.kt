/*
 * Filters phone-number edits: accepted text is written to textFieldValue and then passed to
 * onValueChange, while rejected text is dropped with neither step.
 */
package com.milarex.neobroker.components

import android.text.TextUtils
import androidx.compose.runtime.h0_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PhoneDigitsChangeLambda(
    private val maxLength: Int,
    private val onValueChange: Function1<String, Unit>,
    private val textFieldValue: h0_2<String>
) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(newText: String) {
        // Empty text is accepted before any other check, so clearing the field always goes
        // through.
        if (newText.isEmpty()) {
            textFieldValue.value = newText
            onValueChange.invoke(newText)
            return
        }

        // With maxLength 10, "12a" fails here. An 11-digit string fails the length check, "0123"
        // fails the leading-zero check, and "9876543210" is stored.
        if (!TextUtils.isDigitsOnly(newText)) {
            return
        }

        if (newText.length > maxLength) {
            return
        }

        // first() cannot throw here, because empty input has already returned above.
        if (newText.first() == '0') {
            return
        }

        textFieldValue.value = newText
        onValueChange.invoke(newText)
    }
}
