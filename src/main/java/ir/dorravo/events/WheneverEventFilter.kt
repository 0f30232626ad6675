/*
 * A predicate that is true only when the wrapper's send priority is WHENEVER.
 */
package ir.dorravo.events

import events.SendPriorityHolder

internal object WheneverEventFilter : (SendPriorityHolder) -> Boolean {
    override fun invoke(eventWrapper: SendPriorityHolder): Boolean =
            eventWrapper.sendPriority == SendPriority.WHENEVER
}
