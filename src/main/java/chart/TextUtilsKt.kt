/*
 * Paint and string helpers for chart text: temporary alpha scaling, percent and thousands
 * formatting, and lenient number parsing.
 */
package chart

import android.graphics.Paint
import android.icu.text.MessageFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

internal fun Paint.withPaintAlpha(alphaModifier: Float, block: (it: Paint) -> Unit) {
    val originalAlpha = alpha
    color = color.withAlpha(alpha = (originalAlpha * alphaModifier) / 255)
    block(this)
    // Restores the saved alpha so the scaling lasts only for block.
    alpha = originalAlpha
}

internal fun Int.formatPercent(): String = MessageFormat.format("{0}%", abs(this).toString())

internal fun String.formatThousands(): String {
    if (length == 0) return ""
    return NumberFormat.getNumberInstance(Locale.US).format(toDouble())
}

internal fun String.parseLocalizedDouble(): Double {
    // Commas are stripped, so "1,234.5" parses as 1234.5, and blank or unparsable text gives 0.0.
    val normalized = if (this.contains(",")) this.replace(",", "") else this
    return if (normalized.isBlank()) 0.0 else try {
        normalized.toDouble()
    } catch (_: Exception) {
        0.0
    }
}
