package events

/**
 * An entry holding a stored event
 */
internal class StoredEventEntry(val storedEvent: StoredEvent) : StoreEntry()
