/*
 * Carries one integer KYC condition, mandatoryKYC, as a serializable Moshi model with no defaults.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Conditions(
    val mandatoryKYC: Int,
): Serializable
