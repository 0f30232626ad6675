/*
 * A predicate that is true only when the wrapper's send priority is IMMEDIATE.
 */
package ir.dorravo.events

import events.SendPriorityHolder

internal object ImmediateEventFilter : (SendPriorityHolder) -> Boolean {
    override fun invoke(eventWrapper: SendPriorityHolder): Boolean =
            eventWrapper.sendPriority == SendPriority.IMMEDIATE
}
