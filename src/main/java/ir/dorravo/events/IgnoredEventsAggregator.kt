/*
 * Fills a log builder for events dropped because too many events of the same type are already
 * pending.
 */
package ir.dorravo.events

import events.EventStore
import events.StoredEvent
import ir.dorravo.internal.log.LogBuilder

internal class IgnoredEventsAggregator(val event: StoredEvent, val limits: EventStore) : (LogBuilder) -> Unit {
    override fun invoke(aggregate: LogBuilder) {
        aggregate.message = "Ignoring ${aggregate.list.size} events with type ${event.type}, too many events of this type are already pending"
        // The extras are the event store's eventMap entry for this event's type.
        aggregate.extras = limits.eventMap[event.type]
    }
}
