/*
 * Signs order requests with HMAC-SHA256; each call builds its own Mac, so calls share no state.
 */
package com.milarex.neobroker.ui.trade.confirmation

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignatureHandler {
    /** Hex HMAC-SHA256, keyed with salt, over timestamp + apiKey + requestBody. */
    fun generateSignature(timestamp: String, apiKey: String, requestBody: String, salt: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(salt.toByteArray(), "HmacSHA256"))
        // Each byte becomes two lowercase hex digits, giving 64 characters.
        return mac.doFinal((timestamp + apiKey + requestBody).toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
