/*
 * Ignores the wrapper it receives and calls initialize on the given dispatcher each time it runs.
 */
package ir.dorravo.events

import events.SendPriorityHolder

internal class ImmediateFlushAction(val dispatcher: EventsPoster) : (SendPriorityHolder) -> Unit {
    override fun invoke(eventWrapper: SendPriorityHolder) {
        dispatcher.initialize()
    }
}
