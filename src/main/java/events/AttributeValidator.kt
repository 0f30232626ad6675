package events

import app.metrix.ConditionalAction
import ir.dorravo.internal.SdkConfig
import ir.dorravo.events.EventsPoster
import session.LastSessionHolder
import session.SessionIdProvider

/**
 * Validator for event attributes.
 * Checks for:
 * - number of attributes
 * - size of attributes
 */
internal class AttributeValidator(
    val postOffice: EventsPoster,
    val sessionIdProvider: SessionIdProvider,
    private val serverConfig: SdkConfig,
    private val userConfiguration: ConditionalAction,
    private val lastSessionHolder: LastSessionHolder
) {
    /**
     * Checks if the attributes are within size limits
     */
    fun isWithinSizeLimits(attributes: Map<String, String?>): Boolean {
        // Too many attributes fails before any size is measured.
        if (attributes.size > serverConfig.config.maxEventAttributesCount) return false
        // Sizes are byte counts in the default charset, not characters. Keys and values share one
        // limit, and a null value counts as zero bytes.
        return attributes.map {
            it.key.toByteArray().size <= serverConfig.config.maxEventAttributesKeyValueLength && (it.value?.toByteArray()?.size
                ?: 0) <= serverConfig.config.maxEventAttributesKeyValueLength
        }.all { it }
    }
}
