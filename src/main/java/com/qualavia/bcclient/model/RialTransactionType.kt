/*
 * Lists the two rial transaction types, each printing as its lowercase type string.
 */
package com.qualavia.bcclient.model

enum class RialTransactionType(var type: String) {
    DEPOSIT("deposit"),
    WITHDRAW("withdraw");

    override fun toString(): String = type
}
