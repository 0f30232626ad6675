/*
 * Reply to OTP verification, carrying a challenge, InformationData and the flow, parsed by a
 * Moshi-generated adapter.
 */
package com.qualavia.kyc.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class SejamVerifyOtpResponse(val challenge: String, val data: InformationData, val flow: VerifyFlow): Serializable
