/*
 * Result returned after adding a bank account: owning user id, account number and type.
 */
package com.qualavia.saving.model

import java.io.Serializable

data class AddNewBankAccountResponse(
    val userId: Int,
    val number: String,
    val type: String
) : Serializable
