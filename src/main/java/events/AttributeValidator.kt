package events

import app.metrix.ConditionalAction
import ir.dorravo.internal.p_2
import ir.dorravo.events.m_2
import ir.dorravo.network2.k_2
import session.LastSessionHolder
import session.SessionIdProvider

/**
 * Validator for event attributes.
 * Checks for:
 * - number of attributes
 * - size of attributes
 */
class AttributeValidator(
    private val postOffice: m_2,
    private val sessionIdProvider: SessionIdProvider,
    private val serverConfig: p_2,
    private val userConfiguration: ConditionalAction,
    private val lastSessionHolder: LastSessionHolder,
    private val networkInfoHelper: k_2
) {
    /**
     * Checks if the attributes are within size limits
     */
    fun isWithinSizeLimits(attributes: Map<String, String?>): Boolean {
        // Too many attributes fails before any size is measured.
        if (attributes.size > serverConfig.b().h) return false
        // Sizes are byte counts in the default charset, not characters. Keys and values share one
        // limit, and a null value counts as zero bytes.
        return attributes.map {
            it.key.toByteArray().size <= serverConfig.b().i && (it.value?.toByteArray()?.size
                ?: 0) <= serverConfig.b().i
        }.all { it }
    }
}
