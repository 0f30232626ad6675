/*
 * True only for WHENEVER priority, which is the same test WheneverEventFilter makes.
 */
package ir.dorravo.events

import events.SendPriorityHolder

internal object WheneverEventCheck : (SendPriorityHolder) -> Boolean {
    override fun invoke(eventWrapper: SendPriorityHolder): Boolean {
        return eventWrapper.sendPriority == SendPriority.WHENEVER
    }
}
