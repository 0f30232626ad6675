/*
 * Writes the shared list of pending store changes into the event store's preferences through one
 * editor, then empties the list. The entry passed to invoke is not read.
 */
package ir.dorravo.events

import events.EventIdEntry
import events.EventStore
import events.StoreEntry
import events.StoredEventEntry
import ir.dorravo.internal.log.Logger2

internal class PersistChangesAction(val events: MutableList<StoreEntry>, val eventStore: EventStore) : (StoreEntry) -> Unit {
    override fun invoke(storeEntry: StoreEntry) {
        if (events.isNotEmpty()) {
            Logger2.instance.info("EventStore", "Persisting ${events.size} changes in event store")
            val editor = eventStore.preferences.edit()
            events.forEach { change ->
                when (change) {
                    is StoredEventEntry -> {
                        // A stored event is saved as JSON under its id, and an id entry removes
                        // that key.
                        val event = change.storedEvent
                        val serializedEvent = eventStore.storedEventAdapter.toJson(event)
                        editor.putString(event.id, serializedEvent).apply()
                    }
                    is EventIdEntry -> editor.remove(change.eventId)
                }
            }
            editor.apply()
            // Clearing the list after the writes keeps the same changes from being written a
            // second time.
            events.clear()
        }
    }

}
