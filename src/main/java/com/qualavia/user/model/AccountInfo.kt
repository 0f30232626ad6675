/*
 * Holds a user's names, national code, passport number and default referral id; every field is
 * nullable and becomes null when missing from JSON.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class AccountInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val nationalCode: String? = null,
    val passportNo: String? = null,
    val defaultReferralId: Long? = null
) : Serializable
