/*
 * Pairs a BankAccountData with a PersonalData, and the generated Moshi adapter decodes each nested
 * object through its own adapter.
 */
package com.qualavia.kyc.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class InformationData(
    val bankAccountData: BankAccountData,
    val personalData: PersonalData
) : Serializable
