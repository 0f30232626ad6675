/*
 * Describes a referral code with its id and owner; Moshi's generated adapter uses the null default
 * when useCount is missing.
 */
package com.qualavia.referral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Referral(
        val code: String,
        val id: Long,
        val ownerRefer: Long,
        val useCount: Int? = null
) : Serializable
