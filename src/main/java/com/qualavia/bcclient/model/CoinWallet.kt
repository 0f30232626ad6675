/*
 * Holds a wallet's destination address and memo, each left null by the default when the JSON omits
 * it.
 */
package com.qualavia.bcclient.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class CoinWallet(val toAddress: String? = null, val memo: String? = null) : Serializable
