/*
 * Pairs an amount with an ibanId in a plain class, so equality, hashing and toString are written
 * by hand over both private fields.
 */
package com.qualavia.bcclient.model

import java.io.Serializable

class WithdrawalRialBody(
    private val amount: Int,
    private val ibanId: Long,
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawalRialBody) return false

        if (amount != other.amount) return false
        if (ibanId != other.ibanId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        // For amount 5 and ibanId 2: 31 * 5 + 2 = 157.
        result = 31 * result + ibanId.hashCode()
        return result
    }

    override fun toString(): String {
        return "WithdrawalRialBody(amount=$amount, ibanId=$ibanId)"
    }
}
