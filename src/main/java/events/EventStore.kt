package events

import android.content.Context
import config.MetrixConfig
import ir.dorravo.internal.utils.common.m_2
import ir.dorravo.internal.utils.common.rx.f
import ir.dorravo.events.d
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * 1000 ms, one second.
 */
private val FLUSH_DELAY = m_2(1000L, TimeUnit.MILLISECONDS)

internal class EventStore(
    private val metrixConfig: MetrixConfig,
    moshi: ir.dorravo.internal.d_2,
    context: Context
) {
    private val preferences = context.getSharedPreferences("metrix_event_store", Context.MODE_PRIVATE)
    private val storedEventAdapter = moshi.a(StoredEvent::class.java)

    // LinkedHashMap keeps events in insertion order.
    private val eventMap = LinkedHashMap<String, StoredEvent>()
    private var storedEvents = emptyList<StoredEvent>()

    private val rxBus = ir.dorravo.internal.utils.common.rx.d_2()

    var pendingStamps = arrayListOf<StampedParcel>()
    var activeIds = linkedSetOf<String>()
    val sentIds = linkedSetOf<String>()

    init {
        // The same list is passed to both handlers registered below, so they see each other's
        // changes.
        val changes = mutableListOf<StoreEntry>()
        f.a(rxBus, arrayOf<String>(), d.a(changes))
        // The flush delay is set between the two registrations.
        rxBus.a(FLUSH_DELAY)
        f.a(rxBus, arrayOf<String>(), d.b(changes, this))
    }
}
