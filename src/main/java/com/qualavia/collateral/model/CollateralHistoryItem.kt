/*
 * Holds one past collateral record decoded from JSON through Moshi.
 */
package com.qualavia.collateral.model

import com.qualavia.common.DefaultIfNull
import com.qualavia.exchange.model.Asset
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only loss and lossIRR are nullable, while the other amounts are not; dates stay raw strings, and
 * assetInfo is mutable with a null default.
 */
@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CollateralHistoryItem(
    val amount: Long,
    val amountIRR: Long,
    val asset: String,
    val endAt: String,
    val loss: Double?,
    val lossIRR: Long?,
    val provider: String,
    val providerTranslate: String,
    val status: String,
    val statusTranslate: String,
    val userId: Long,
    val id: Long,
    val createdAt: String,
    val updatedAt: String,
    var assetInfo: Asset? = null
) : Serializable {

}
