/*
 * Base for persisted events with name, id, priority, time and type. Equality and hash depend on id
 * alone, so same-id events match.
 */
package events

import ir.dorravo.internal.utils.common.TimeSpan
import ir.dorravo.events.EventType
import ir.dorravo.events.SendPriority

internal abstract class StoredEvent {
    abstract val name: String
    abstract val id: String
    abstract val sendPriority: SendPriority
    abstract val time: TimeSpan
    abstract val type: EventType

    override fun equals(other: Any?) = other is StoredEvent && id == other.id

    override fun hashCode() = id.hashCode()
}
