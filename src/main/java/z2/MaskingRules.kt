package z2

/**
 * Masks a mobile number or an email for display, so only its ends show.
 */
class MaskingRules {
    companion object {
        // Keeps the first four and last three digits: 09121234567 -> 0912****567.
        fun String.maskNumber(): String {
            if (length <= 7) return this
            return take(4) + "*".repeat(length - 7) + takeLast(3)
        }

        // Keeps the first two letters of the local part and the whole domain: abcdef@x.com -> ab****@x.com.
        fun String.maskEmail(): String {
            val at = indexOf('@')
            if (at <= 2) return this
            return take(2) + "*".repeat(at - 2) + substring(at)
        }
    }
}
