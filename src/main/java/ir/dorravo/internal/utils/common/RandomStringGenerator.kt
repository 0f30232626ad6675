package ir.dorravo.internal.utils.common

import java.util.Random

internal object RandomStringGenerator {
    private val DEFAULT_VALUE = Random()
    /**
     * This function is used for generating a random string with length of [length] and chars from lowercase letters and digits
     */
    fun generateRandomString(length: Int): String {

        var generatedString = ""
        val random = Random()

        // Appends one character per step, so the result has exactly length characters. A length of
        // 0 or less gives an empty string.
        for (index in (1..length)) {
            try {
                val randomStringPool = "abcdefghijklmnopqrstuvwxyz0123456789"

                generatedString += randomStringPool[random.nextInt(randomStringPool.length)]
            } catch (e: Exception) {
                // Still appends one character: a single digit 0 to 9.
                generatedString += random.nextInt(10)
            }
        }
        return generatedString
    }
}
