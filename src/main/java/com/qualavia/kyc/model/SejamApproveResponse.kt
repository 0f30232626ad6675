/*
 * Top-level Moshi model of an approval reply that wraps a single ApproveFlow, so callers read the
 * state as flow.state.
 */
package com.qualavia.kyc.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class SejamApproveResponse(
    val flow: ApproveFlow
) : Serializable
