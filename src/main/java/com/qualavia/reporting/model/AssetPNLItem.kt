package com.qualavia.reporting.model

import com.qualavia.common.DefaultIfNull
import com.qualavia.exchange.model.Asset
import com.squareup.moshi.JsonClass

import java.io.Serializable

// public final class com/qualavia/reporting/model/AssetPNLItem
@DefaultIfNull
@JsonClass(generateAdapter = true)
data class AssetPNLItem
// public method <init>(asset : java.lang.String, holdingPrice : double, price : double, quantity : double, return : double, usdtPnl : double, usdtValue : double, userId : double, assetData : com.qualavia.exchange.model.Asset) : void
constructor(
	val asset: String,
	val holdingPrice: Double,
	val price: Double,
	val quantity: Double,
	val `return`: Double,
	val usdtPnl: Double,
	val usdtValue: Double,
	val userId: Double,
	var assetData: Asset? = null
) : Serializable
