/*
 * Flow details shared by the OTP replies: next step, next type and state strings.
 */
package com.qualavia.kyc.model

import java.io.Serializable

data class VerifyFlow(val nextStep: String, val nextType: String, val state: String): Serializable
