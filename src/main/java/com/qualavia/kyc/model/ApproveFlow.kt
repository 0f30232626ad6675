/*
 * Moshi model holding one state string for an approval flow, decoded through a generated adapter.
 */
package com.qualavia.kyc.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class ApproveFlow(
    val state: String
) : Serializable
