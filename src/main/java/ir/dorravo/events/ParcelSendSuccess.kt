/*
 * Handles an accepted parcel: logs the count for each event type, gives the server's user info to
 * its holder, and moves each event id from sentIds to activeIds. It also announces each id on the
 * store's bus, lowers the count for its type, and resets the retry count to 0.
 */
package ir.dorravo.events

import events.StampedParcel
import ir.dorravo.internal.log.Logger2
import ir.dorravo.network.ResponseModel
import events.EventIdEntry

internal class ParcelSendSuccess(
    private val poster: EventsPoster,
    private val parcel: StampedParcel
) : (ResponseModel) -> Unit {

    override fun invoke(response: ResponseModel) {
        val stamps = parcel.events
        Logger2.info(
            "Event",
            "Parcel successfully sent with ${stamps.size} events. " +
                "Types: ${stamps.groupBy { it.type }.map { it.key to it.value.size }.toMap()}"
        )
        // pass the user info received from the server to its holder
        poster.userInfoHolder.update(response.userInfo)
        // mark events as sent and no longer pending
        stamps.map { Pair(it.id, it.type) }.also {
            val eventStore = poster.eventStore
            it.forEach { (id, type) ->
                eventStore.activeIds.add(id)
                eventStore.sentIds.remove(id)
                eventStore.rxBus.publish(EventIdEntry(id))
                // A type missing from eventMap reads as 1, so it ends at 0 rather than -1; a type
                // at 2 drops to 1.
                val count = eventStore.eventMap.getOrElse(type, { 1 })
                eventStore.eventMap[type] = count - 1
            }
        }
        // reset post retry counter
        poster.parcelPostRetryCount = 0
    }
}
