/*
 * Sealed base for entries published on the event store's bus.
 */
package events

sealed class StoreEntry
