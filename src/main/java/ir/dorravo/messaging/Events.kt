/*
 * Three StoredEvent kinds: session start, session stop, and an event the app names. Each one maps
 * its own eventId and timeInSystem onto the base class's id and time. Its type defaults to the
 * matching EventType.
 */
package ir.dorravo.messaging

import events.StoredEvent
import ir.dorravo.events.EventType
import ir.dorravo.events.SendPriority
import ir.dorravo.internal.utils.common.TimeSpan
import ir.dorravo.session.SessionActivity

// The events the SDK stores and posts; the store writes each as JSON and reads it back by its type.

internal class SessionStartEvent(
    val eventId: String,
    val sessionId: String,
    val sessionNum: Int,
    override val sendPriority: SendPriority,
    val timeInSystem: TimeSpan,
    override val type: EventType = EventType.SESSION_START
) : StoredEvent() {
    override val id get() = eventId
    /**
     * Session events are named by the enum's toString, so every start event has the same name.
     */
    override val name get() = type.toString()
    override val time get() = timeInSystem
}

internal class SessionStopEvent(
    val eventId: String,
    val sessionId: String,
    val sessionNum: Int,
    val flow: List<SessionActivity>,
    val duration: Long,
    override val sendPriority: SendPriority,
    val timeInSystem: TimeSpan,
    override val type: EventType = EventType.SESSION_STOP
) : StoredEvent() {
    /**
     * A stop event also records the activity flow and duration, but id and time come from the same
     * fields.
     */
    override val id get() = eventId
    override val name get() = type.toString()
    override val time get() = timeInSystem
}

/** An event the app names (its slug), with its attributes. */
internal class CustomEvent(
    val eventId: String,
    val sessionId: String,
    val sessionNum: Int,
    val slug: String,
    val attributes: Map<String, String?>,
    override val sendPriority: SendPriority,
    val timeInSystem: TimeSpan,
    override val type: EventType = EventType.CUSTOM
) : StoredEvent() {
    override val id get() = eventId
    /**
     * Custom events are named by their slug, not by their type.
     */
    override val name get() = slug
    override val time get() = timeInSystem
}

/**
 * Keeps the underlying failure as its cause.
 */
class EventRestoreException(message: String, cause: Throwable) : Exception(message, cause)
