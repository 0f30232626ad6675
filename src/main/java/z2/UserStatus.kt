package z2

/**
 * The user's status is a bit set; each check asks for one bit.
 */
class UserStatus {
    companion object {
        fun Int.hasStatus(bit: Int): Boolean = (this and bit) == bit
    }
}
