/*
 * Failure Result carrying an exception message, error code and optional inner code.
 */
package app.state

data class Error(
    val exception: String,
    val errorCode: Int,
    val innerResponseCode: Int? = null
) : Result()
