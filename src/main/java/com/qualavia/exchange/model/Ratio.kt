/*
 * A symbol's ratio value at a timestamp string, parsed by a Moshi-generated adapter.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Ratio(val timeStamp:String, val ratio:Double,val symbol:String) : Serializable
