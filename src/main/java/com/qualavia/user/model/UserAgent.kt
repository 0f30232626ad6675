/*
 * Immutable value type holding boolean flags for platform and device class, plus text fields for
 * name, version, OS, device, build and URL.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * Moshi generates this class's JSON adapter at compile time, and Serializable lets instances go
 * through Java serialization.
 */
@JsonClass(generateAdapter = true)
@DefaultIfNull
data class UserAgent (
        val android : Boolean,
        val bot: Boolean,
        val build: String,
        val desktop: Boolean,
        val device: String,
        val ios: Boolean,
        val isBrowser: Boolean,
        val mobile: Boolean,
        val name: String,
        val os: String,
        val osVersion: String,
        val string: String,
        val tablet: Boolean,
        val url: String,
        val version: String
) : Serializable
