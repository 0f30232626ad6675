/*
 * Describes a phase by its state string and current Step, plus an optional list of Next entries.
 */
package com.qualavia.auth.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Phase(
    val next: List<Next>? = null,
    val state: String,
    val step: Step
) : Serializable
