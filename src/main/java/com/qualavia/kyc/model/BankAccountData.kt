/*
 * Bank account details decoded by a generated Moshi adapter, every field a plain string, nested
 * inside InformationData next to PersonalData.
 */
package com.qualavia.kyc.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class BankAccountData(
    val accountNumber: String,
    val accountType: String,
    val bankBranchCode: String,
    val bankBranchName: String,
    val bankName: String,
    val sheba: String
) : Serializable
