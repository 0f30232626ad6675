/*
 * Failure Outcome whose toString mimics the generated form of Result's Error class.
 */
package app.state

data class OutcomeError(
    val exception: String,
    val errorCode: Int,
    val innerResponseCode: Int? = null
) : Outcome() {
    override fun toString(): String =
        "Error(exception=$exception, errorCode=$errorCode, innerResponseCode=$innerResponseCode)"
}
