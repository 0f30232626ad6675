/*
 * Returns the logical negation of its Boolean argument, as a reusable function.
 */
package ir.dorravo.session

object NegateBoolean : (Boolean) -> Boolean {

    override fun invoke(p1: Boolean) = p1.not()

}
