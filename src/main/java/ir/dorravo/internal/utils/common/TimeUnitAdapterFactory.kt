/*
 * Moshi factory that only serves TimeSpan. It picks the first annotation matching one of the five
 * unit classes and falls back to milliseconds when none matches. It returns null for other types
 * so Moshi tries other adapters.
 */
package ir.dorravo.internal.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object TimeUnitAdapterFactory : JsonAdapter.Factory {
    val TIME_UNIT_ANNOTATIONS = setOf(
        Millis::class.java,
        Seconds::class.java,
        Minutes::class.java,
        Hours::class.java,
        Days::class.java
    )

    override fun create(type: Type, annotations: Set<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != TimeSpan::class.java) {
            return null
        }
        for (timeUnit in annotations) {
            for (supportedUnit in TIME_UNIT_ANNOTATIONS) {
                if (timeUnit.annotationClass.java == supportedUnit) {
                    return TimeUnitAdapter(supportedUnit)
                }
            }
        }
        return TimeUnitAdapter(Millis::class.java)
    }
}
