/*
 * Holds one collateral provider entry decoded from JSON; credits and iban may be null, and active
 * falls back to false when absent.
 */
package com.qualavia.collateral.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CollateralProviderResponseItem(
    val active: Boolean = false,
    val credits: Credits?,
    val iban: String?,
    val name: String
) : Serializable
