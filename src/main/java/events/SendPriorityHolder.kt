/*
 * Wraps one SendPriority so it can be passed as an object.
 */
package events

import ir.dorravo.events.SendPriority

internal class SendPriorityHolder(val sendPriority: SendPriority)
