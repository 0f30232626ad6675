/*
 * Holds the OTP request reply: a challenge string, an expiry value and the next flow.
 */
package com.qualavia.kyc.model

import java.io.Serializable

data class SejamRequestOtpResponse(val challenge: String, val expiresIn: Int, val flow: VerifyFlow): Serializable
