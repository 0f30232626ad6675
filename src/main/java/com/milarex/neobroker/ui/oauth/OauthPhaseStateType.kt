/*
 * Maps the OTP_SENT phase to its string, and toString returns that string.
 */
package com.milarex.neobroker.ui.oauth

const val OTP_SENT = "OTP_SENT"

enum class OauthPhaseStateType(var type: String) {
    OTP_SENT(com.milarex.neobroker.ui.oauth.OTP_SENT);
    override fun toString() = type
}
