/*
 * Labels a transaction as deposit or withdrawal; toString returns the stored type text.
 */
package com.qualavia.bcclient.model

enum class TransactionType(var type: String) {
    DEPOSIT("DEPOSIT"),
    WITHDRAWAL("WITHDRAWAL");

    override fun toString(): String {
        return type
    }
}
