/*
 * Holds the account IBAN, account name and payment id from one response, read from JSON by a
 * Moshi-generated adapter.
 */
package com.qualavia.bcclient.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class GeneratePaymentIdResponse(
    val accountIban: String,
    val accountName: String,
    val paymentId: String
): Serializable
