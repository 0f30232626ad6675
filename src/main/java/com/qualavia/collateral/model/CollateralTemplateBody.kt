/*
 * Carries an amount as a Double and amountIRR as a Long, plus asset and provider codes, converted
 * to and from JSON through a Moshi adapter.
 */
package com.qualavia.collateral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CollateralTemplateBody (
    val amount: Double,
    val amountIRR: Long,
    val asset: String,
    val provider: String
): Serializable
