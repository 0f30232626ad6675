/*
 * Successful Outcome with non-null data, printed as Success(data=...) by toString.
 */
package app.state

data class OutcomeSuccess(val data: Any) : Outcome() {
    override fun toString(): String = "Success(data=$data)"
}
