package events

import ir.dorravo.events.s_2

/**
 * The wrapped priority reference cannot be reassigned after construction.
 */
internal class SendPriorityHolder(val sendPriority: s_2)
