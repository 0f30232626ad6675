/*
 * Validation and packing helpers: a ten-digit code check using a weighted mod-11 check digit,
 * bit-packing of two floats into one Long, and absolute-percent formatting.
 */
package chart

import java.util.Locale
import kotlin.math.abs

internal fun String.isValidNationalCode(): Boolean {
    val blackList = arrayOf(
        "0000000000",
        "1111111111",
        "2222222222",
        "3333333333",
        "4444444444",
        "5555555555",
        "6666666666",
        "7777777777",
        "8888888888",
        "9999999999"
    )
    var nationalCode = this
    val l = nationalCode.length
    var sum = 0
    var tenth: Int
    var lastDigit: Int
    var i = 0
    if (nationalCode.trim { it <= ' ' }.isEmpty() || !(l == 10) || nationalCode in blackList) {
        return false
    } else {
        // Weights run from 10 down to 2 over the first nine digits.
        while (i < 9) {
            sum += (10 - i) * Character.getNumericValue(nationalCode[i])
            i++
        }
        tenth = sum % 11
        // A remainder below 2 is the check digit itself, otherwise the check digit is 11 minus the
        // remainder, so a remainder of 7 requires 4.
        lastDigit = if (tenth < 2) tenth else 11 - tenth
        if (Character.getNumericValue(nationalCode[9]) != lastDigit) {
            return false
        }

    }
    return true
}

internal inline fun Float.packFloats(y: Float): Long {
    val v0 = toBits().toLong()
    val v1 = y.toBits().toLong()

    // The receiver fills the high 32 bits, and masking stops the second float's sign extension
    // from overwriting them.
    return (v0 shl 32) or (v1 and 0xffffffffL)
}

internal fun String.formatAbsPercent(): String {
    val number = abs(parseLocalizedDouble())
    return "%s %%".format(Locale.US, number)
}
