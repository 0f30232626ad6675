/*
 * Moshi payload for creating an alert: price-algorithm entries and notification invokers plus an
 * integer frequency, with `id` defaulting to null; nested types default their `type` to
 * "priceAlgorithm" and "notification" when omitted.
 */
package com.qualavia.invoker.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CreateAlert(
    val id : String? = null,
    val algorithms: List<Algorithm>,
    val invokers: List<Invokers>,
    val frequency: Int
) : Serializable {
    @DefaultIfNull
    @JsonClass(generateAdapter = true)
    data class Algorithm(
        val properties: Properties,
        val type: String = "priceAlgorithm"
    ) : Serializable

    @DefaultIfNull
    @JsonClass(generateAdapter = true)
    data class Invokers(
        val type: String = "notification",
        val properties: PropertiesX
    ) : Serializable
}
