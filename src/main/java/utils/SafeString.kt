package utils

/** The string, or null where it is null or blank. */
fun String?.toSafeStringOrNull(): String? = this?.takeIf { it.isNotBlank() }
