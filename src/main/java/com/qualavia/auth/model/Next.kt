/*
 * Wraps a list of Step values; Phase refers to these as next entries.
 */
package com.qualavia.auth.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Next(
    val steps: List<Step>
) : Serializable
