/*
 * Returns its Boolean argument unchanged, as a reusable function.
 */
package ir.dorravo.session

object IdentityBoolean : (Boolean) -> Boolean {

    override fun invoke(p1: Boolean) = p1

}
