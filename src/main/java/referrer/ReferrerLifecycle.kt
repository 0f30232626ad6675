package referrer

import ir.dorravo.internal.Stage

/** Done once the install referrer has been read, or found not to be there. */
internal class ReferrerLifecycle {
    private val stage = Stage()

    fun afterReferrerReady(block: () -> Unit) = stage.whenDone(block)

    fun referrerReady() = stage.done()
}
