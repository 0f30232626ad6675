/*
 * Number helpers for chart values: a recursive float modulus, a range-edge test, Compose linear
 * interpolation and decimal formatting. formatDecimal floors to a scale, then formatNumber prints
 * plain digits below 1000 and US-grouped digits from 1000 up.
 */
package chart

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

internal fun floatMod(value: Float, modulus: Float, epsilon: Float): Float {
    return when {
        value < modulus -> floatMod(modulus, value, epsilon)
        abs(modulus) < epsilon -> value
        else -> floatMod(modulus, value - floor(value / modulus) * modulus, epsilon)
    }
}

/**
 * A null value matches neither bound.
 */
internal fun isRangeEdge(value: Float?, range: ClosedFloatingPointRange<Float>): Boolean =
    value == range.start || value == range.endInclusive

internal fun lerp(x: Float, y: Float, fraction: Float): Float =
    androidx.compose.ui.util.lerp(x, y, fraction)

internal fun formatDecimal(
    decimal: BigDecimal,
    scale: Int,
    stripZeros: Boolean = true
): String = if (stripZeros) {
    // FLOOR rounds toward negative infinity, so at scale 2, 1.239 gives 1.23 and -1.231 gives
    // -1.24.
    val rounded = decimal.setScale(scale, RoundingMode.FLOOR)
    // Zero is replaced outright so that every zero prints as 0.
    val normalized = if (rounded.signum() == 0) BigDecimal.ZERO else rounded.stripTrailingZeros()
    formatNumber(normalized)
} else {
    decimal.setScale(scale, RoundingMode.FLOOR).toPlainString()
}

internal fun formatNumber(number: BigDecimal): String {
    val value: Double = number.toString().toDouble()
    return if (value < 1000) {
        val normalized = if (number.signum() == 0) BigDecimal.ZERO else number.stripTrailingZeros()
        normalized.toPlainString()
    } else
        NumberFormat.getNumberInstance(Locale.US).format(number.toString().toDouble())
}
