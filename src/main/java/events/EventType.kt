/*
 * Event type description whose equality and hash depend on name alone, ignoring time and send
 * priority.
 */
package events

import ir.dorravo.internal.utils.common.m_2
import ir.dorravo.events.g_2

abstract class EventType {
    abstract val name: String

    abstract val time: m_2
    abstract val sendPriority: g_2

    override fun equals(other: Any?) = other is EventType && name == other.name

    override fun hashCode() = name.hashCode()
}
