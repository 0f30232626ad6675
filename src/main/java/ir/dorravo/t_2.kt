package ir.dorravo

import ir.dorravo.events.SendPriority
import ir.dorravo.internal.MetrixInternalComponent
import ir.dorravo.internal.log.Logger2
import ir.dorravo.internal.utils.common.RandomStringGenerator
import ir.dorravo.messaging.CustomEvent
import timeutils.currentTimeSpan

/**
 * The SDK's event call: run it (the app hands it to StringHelper.execute) to store an event named by
 * [slug], with its [attributes], in the current session; the poster sends it later.
 */
class t_2(private val slug: String, private val attributes: Map<String, String?>?) : () -> Unit {
    override fun invoke() {
        val validator = MetrixInternalComponent.instance.attributeValidator
        if (attributes != null && !validator.isWithinSizeLimits(attributes)) {
            Logger2.warn("Event", "Ignoring event $slug, its attributes are too large", null)
            return
        }
        validator.postOffice.storeEvent(
            CustomEvent(
                eventId = RandomStringGenerator.generateRandomString(12),
                sessionId = validator.sessionIdProvider.sessionId,
                sessionNum = validator.sessionIdProvider.sessionNumber,
                slug = slug,
                attributes = attributes ?: emptyMap(),
                sendPriority = SendPriority.WHENEVER,
                timeInSystem = currentTimeSpan()
            )
        )
    }
}
