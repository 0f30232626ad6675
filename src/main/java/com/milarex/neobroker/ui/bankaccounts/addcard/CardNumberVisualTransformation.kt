/*
 * Visual transformation that shows card digits in groups of four separated by spaces and reuses
 * the given offset mapping for cursor placement.
 */
package com.milarex.neobroker.ui.bankaccounts.addcard

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CardNumberVisualTransformation(val maxLength: Int, val creditCardOffsetMapping: OffsetMapping) :
    VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        var str = ""
        // Input at or beyond maxLength is cut to its first 16 characters.
        val myText = if (text.text.length >= maxLength) {
            text.text.slice(0..15)
        } else {
            text.text
        }
        // Insert a space after every group of four digits, except after the last one
        for (i in 0 until myText.length) {
            str += myText[i]
            // Example: 16 digits get spaces after indices 3, 7 and 11, giving 19 characters.
            if (i % 4 == 3 && i != 15) {
                str += " "
            }
        }
        return TransformedText(AnnotatedString(str), creditCardOffsetMapping)
    }


}
