package util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object StringHelper {
    // A blank value counts as missing.
    @JvmStatic
    fun normalize(value: String?): String? = if (value.isNullOrBlank()) null else value

    // Runs the block; a failure in it is logged and does not reach the caller.
    @JvmStatic
    fun execute(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The empty list a spinner state starts with.
    @JvmStatic
    fun <T> defaultItems(): ImmutableList<T> = persistentListOf()
}
