/*
 * A function object that takes a string and ignores it.
 */
package ir.dorravo.network2

private object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {}
}
