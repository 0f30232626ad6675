/*
 * One piece of text tagged with the language it is written in.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class MultiLanguageField(
    val lang: String,
    val text: String
) : Serializable
