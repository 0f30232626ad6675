/*
 * Carries the user id, account number and type for a newly added bank account, with hand-written
 * equals, hashCode and toString over all three private fields.
 */
package com.qualavia.bcclient.model

import java.io.Serializable

class AddNewBankAccountResponse(
    private val userId: Int,
    private val number: String,
    private val type: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AddNewBankAccountResponse) return false

        if (userId != other.userId) return false
        if (number != other.number) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds userId, number and type in the same order that equals checks them, so equal
        // instances always share a hash.
        var result = userId.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        "AddNewBankAccountResponse(userId=$userId, number=$number, type=$type)"
}
