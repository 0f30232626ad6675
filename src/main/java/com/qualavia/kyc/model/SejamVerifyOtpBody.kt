/*
 * Request body carrying the OTP code sent to the verify endpoint.
 */
package com.qualavia.kyc.model

import java.io.Serializable

data class SejamVerifyOtpBody(val code: String): Serializable
