package util

import kotlin.coroutines.Continuation

// Returns the last value reached when stepping from [first] towards [last] by [step].
fun lastInProgression(first: Int, last: Int, step: Int): Int = when {
    step > 0 -> {
        if (first < last) {
            // Example: first 1, last 10, step 4 gives (2 - 1) % 4 = 1, so 9 is returned.
            val steps = (positiveMod(last, step) - positiveMod(first, step)) % step
            last - positiveMod(steps, step)
        } else last
    }

    step < 0 -> {
        if (first > last) {
            val steps = (positiveMod(first, -step) - positiveMod(last, -step)) % -step
            last + positiveMod(steps, -step)
        } else last
    }

    else -> throw IllegalArgumentException("Step is zero.")
}

/**
 * Keeps the result in 0 until divisor, since % keeps the dividend's sign: -7 % 3 is -1, mapped to
 * 2.
 */
private fun positiveMod(value: Int, divisor: Int): Int {
    val remainder = value % divisor
    return if (remainder < 0) remainder + divisor else remainder
}

// Does nothing with the suspended frame.
fun onCoroutineSuspended(frame: Continuation<*>) {
}
