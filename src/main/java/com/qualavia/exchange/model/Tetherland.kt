/*
 * Carries one enabled flag, nested under the tetherland key of TetherLandVisibilityDto.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Tetherland(
    val enabled: Boolean
) : Serializable
