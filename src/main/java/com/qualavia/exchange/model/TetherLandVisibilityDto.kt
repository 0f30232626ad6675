/*
 * Wraps a Tetherland object as the only field of a serializable JSON payload parsed by Moshi.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class TetherLandVisibilityDto(
    val tetherland: Tetherland
) : Serializable
