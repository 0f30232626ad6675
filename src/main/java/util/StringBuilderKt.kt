package util

// Appends value and end, then returns the built text.
fun finishString(builder: StringBuilder, value: Int, end: Char): String =
    builder.append(value).append(end).toString()
