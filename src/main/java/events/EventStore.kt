package events

import android.content.Context
import ir.dorravo.events.CollectChangesAction
import ir.dorravo.events.EventType
import ir.dorravo.events.PersistChangesAction
import ir.dorravo.events.SendPriority
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.SdkConfig
import ir.dorravo.internal.log.Logger2
import ir.dorravo.internal.utils.common.TimeSpan
import ir.dorravo.internal.utils.common.rx.RxBus
import ir.dorravo.internal.utils.common.rx.subscribe
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * 1000 ms, one second.
 */
private val FLUSH_DELAY = TimeSpan(1000L, TimeUnit.MILLISECONDS)

internal class EventStore(
    private val metrixConfig: SdkConfig,
    moshi: MetrixMoshi,
    context: Context
) {
    val preferences = context.getSharedPreferences("metrix_event_store", Context.MODE_PRIVATE)
    val storedEventAdapter = moshi.adapter(StoredEvent::class.java)

    // The number of pending events of each type; LinkedHashMap keeps types in insertion order.
    val eventMap = LinkedHashMap<EventType, Int>()
    private var storedEvents = emptyList<StoredEvent>()

    val rxBus = RxBus<StoreEntry>()

    var pendingStamps = arrayListOf<StampedParcel>()
    // Ids of the events the server has taken, and of those in the parcel being posted.
    var activeIds = linkedSetOf<String>()
    val sentIds = linkedSetOf<String>()

    init {
        // The same list is passed to both handlers registered below, so they see each other's
        // changes.
        val changes = mutableListOf<StoreEntry>()
        rxBus.subscribe(onNext = CollectChangesAction(changes))
        // The flush delay is set between the two registrations.
        rxBus.interval = FLUSH_DELAY
        rxBus.subscribe(onNext = PersistChangesAction(changes, this))
    }

    /**
     * Keeps the event and returns its send priority, or null when too many events of its type are
     * already pending.
     */
    @Synchronized
    fun store(event: StoredEvent): SendPriority? {
        val count = eventMap[event.type] ?: 0
        if (count >= metrixConfig.config.maxPendingEventsPerType) {
            Logger2.warn("EventStore", "Ignoring an event, too many events of this type are pending", null, "Type" to event.type)
            return null
        }
        eventMap[event.type] = count + 1
        storedEvents = storedEvents + event
        rxBus.publish(StoredEventEntry(event))
        return event.sendPriority
    }

    /**
     * Reads the events persisted by an earlier run and returns the highest send priority among
     * them, or null when there are none.
     */
    @Synchronized
    fun getPendingEventsPriority(): SendPriority? {
        val restored = preferences.all.values.mapNotNull { (it as? String)?.let(storedEventAdapter::fromJson) }
            .filter { it !in storedEvents }
        restored.forEach { eventMap[it.type] = (eventMap[it.type] ?: 0) + 1 }
        storedEvents = restored + storedEvents
        return restored.maxOfOrNull { it.sendPriority }
    }

    /** The events not yet taken by the server. */
    @Synchronized
    fun readEvents(): List<StoredEvent> = storedEvents.filter { it.id !in activeIds }
}
