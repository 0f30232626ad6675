package ir.dorravo.internal.utils.common

import com.squareup.moshi.JsonQualifier

// The units a TimeSpan is written in (TimeUnitAdapterFactory); without one it is milliseconds.
@JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class Millis
@JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class Seconds
@JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class Minutes
@JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class Hours
@JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class Days
