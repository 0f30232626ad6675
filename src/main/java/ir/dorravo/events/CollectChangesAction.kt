/*
 * Appends each StoreEntry it receives to the shared mutable list it was given.
 */
package ir.dorravo.events

import events.StoreEntry

internal class CollectChangesAction(val events: MutableList<StoreEntry>) : (StoreEntry) -> Unit {
    override fun invoke(storeEntry: StoreEntry) {
        events.add(storeEntry)
    }
}
