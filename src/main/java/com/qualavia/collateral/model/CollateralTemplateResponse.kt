/*
 * Holds a collateral id with its template text, decoded by a generated Moshi adapter.
 */
package com.qualavia.collateral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CollateralTemplateResponse(
    val collateralId: Long,
    val template: String
) : Serializable
