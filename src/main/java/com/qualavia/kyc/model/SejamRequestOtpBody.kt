/*
 * Request body carrying one national code, with hand-written value semantics matching a data class
 * while the property stays private; it has no JsonClass annotation, so no Moshi adapter is
 * generated for it.
 */
package com.qualavia.kyc.model

import java.io.Serializable

class SejamRequestOtpBody (
    private val nationalCode: String
):Serializable {
    /**
     * Prints the national code in full, in the same shape as a data class's toString.
     */
    override fun toString(): String {
        return "SejamRequestOtpBody(nationalCode=$nationalCode)"
    }

    /**
     * Two bodies are equal exactly when their national codes match, since nationalCode is the only
     * property.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SejamRequestOtpBody) return false

        if (nationalCode != other.nationalCode) return false

        return true
    }

    /**
     * Hashes only nationalCode, so any two bodies that equals treats as equal hash alike.
     */
    override fun hashCode(): Int {
        return nationalCode.hashCode()
    }
}
