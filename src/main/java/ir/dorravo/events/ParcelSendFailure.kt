/*
 * Handles a failed parcel post: logs the parcel's event count and the cause, raises the stored
 * retry count by one and schedules the sender, so each further failure makes the next delay ten
 * times longer until the cap.
 */
package ir.dorravo.events

import events.StampedParcel
import ir.dorravo.internal.log.Logger2

internal class ParcelSendFailure(
    private val poster: EventsPoster,
    private val parcel: StampedParcel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val stamps = parcel.events
        Logger2.warn(
            "Event",
            "Parcel sending failed, scheduling a retry",
            error,
            "Event Count" to stamps.size,
            "Cause" to error.localizedMessage
        )
        // increase retry counter
        poster.parcelPostRetryCount = poster.parcelPostRetryCount + 1
        // schedule a retry worker
        poster.scheduleSender()
    }
}
