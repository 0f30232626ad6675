/*
 * Shows numeric input with locale digit grouping. The integer part is reformatted with separators
 * and any fractional tail is kept as typed. The cursor is pinned to the end of the text.
 */
package com.milarex.neobroker.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import chart.parseLocalizedDouble
import java.text.DecimalFormat
import java.text.NumberFormat

class ThousandsSeparatorTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString) =
        text.text.run {
            val symbols = DecimalFormat().decimalFormatSymbols
            val formattedText = StringBuilder()
            if (length > 0) {
                // If parseLocalizedDouble reads "1234.5" as 1234.5, toLong truncates it to 1234,
                // which prints as "1,234" in a US locale, and appending the tail ".5" below gives
                // "1,234.5".
                val input = parseLocalizedDouble().toLong()
                formattedText.append(NumberFormat.getIntegerInstance().format(input))
                if (contains(symbols.decimalSeparator)) {
                    val subText = this.substring(this.indexOf(symbols.decimalSeparator))
                    if (subText.isNotEmpty())
                        formattedText.append(subText)
                }
            }
            TransformedText(
                AnnotatedString(formattedText.toString()),
                object : OffsetMapping {
                    // Both directions return the end of their own text, so every cursor position
                    // or selection maps to the last character.
                    override fun originalToTransformed(offset: Int): Int {
                        return formattedText.length
                    }
                    override fun transformedToOriginal(offset: Int): Int {
                        return text.length
                    }
                })
        }
}
