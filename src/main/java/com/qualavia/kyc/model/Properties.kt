/*
 * Nested payload of a PromotionItem, holding an Int amount, an Int from value and an asset string.
 */
package com.qualavia.kyc.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Properties(
    val amount: Int,
    val asset: String,
    val from: Int
) : Serializable
