package util

import kotlin.math.roundToInt

/**
 * Rounds to the nearest whole number, halves up: 12.5 gives 13.
 */
fun Double.round(): Int = roundToInt()
