package com.qualavia.common

import com.squareup.moshi.JsonQualifier

/**
 * Moshi JSON qualifier placed on model classes.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class DefaultIfNull
