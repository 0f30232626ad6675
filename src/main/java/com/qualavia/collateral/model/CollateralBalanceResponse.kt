/*
 * Pairs an asset code with its available and required collateral amounts, as decoded from JSON by
 * Moshi.
 */
package com.qualavia.collateral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CollateralBalanceResponse(
    val asset: String,
    val availableAmount: Double,
    val requiredAmount: Double
) : Serializable
