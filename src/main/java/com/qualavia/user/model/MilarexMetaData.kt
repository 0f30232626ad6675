/*
 * Wraps one required Metadata object, so the JSON nests it under a metadata key.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class MilarexMetaData(
    val metadata: Metadata
) : Serializable
