/*
 * Holds a bank account number and type as a plain class with equality, hashing and text form
 * written out by hand.
 */
package com.qualavia.bcclient.model

import java.io.Serializable

class AddNewAccountBankBody(private val number: String, private val type: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AddNewAccountBankBody) return false

        if (number != other.number) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number.hashCode()
        // Combines both fields with the usual multiplier of 31, using the same fields that equals
        // compares, so equal bodies hash equally.
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String = "AddNewAccountBankBody(number=$number, type=$type)"
}
