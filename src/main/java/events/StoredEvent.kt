package events

import ir.dorravo.internal.utils.common.m_2
import ir.dorravo.events.g_2
import ir.dorravo.events.s_2

abstract class StoredEvent {
    abstract val name: String
    abstract val id: String
    abstract val sendPriority: s_2
    abstract val time: m_2
    abstract val type: g_2

    /**
     * Identity is the id alone, so events sharing an id collapse in sets and maps.
     */
    override fun equals(other: Any?) = other is StoredEvent && id == other.id

    override fun hashCode() = id.hashCode()
}
