package events

/**
 * An entry holding the id of an event
 */
internal class EventIdEntry(val eventId: String) : StoreEntry()
