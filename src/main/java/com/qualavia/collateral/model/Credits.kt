/*
 * Carries an optional list of Long limits, parsed by a generated Moshi adapter.
 */
package com.qualavia.collateral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Credits(
    val limits: List<Long>? = null
) : Serializable
