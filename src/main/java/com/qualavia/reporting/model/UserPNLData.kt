package com.qualavia.reporting.model

import java.io.Serializable

// public final class com/qualavia/reporting/model/UserPNLData
data class UserPNLData
// public method <init>(balance : double, c10 : double, c20 : double, createdAt : java.lang.String, deposit : double, depositCount : double, drawDown : double, mdd : double, peaks : double, pnlDate : java.lang.String, pnlDay : double, pnlTotal : double, ratio : double, returnDay : double, returnTotal : double, updatedAt : java.lang.String, userId : double, withdraw : double, withdrawCount : double) : void
constructor(
	val balance: Double,
	val c10: Double,
	val c20: Double,
	val createdAt: String,
	val deposit: Double,
	val depositCount: Double,
	val drawDown: Double,
	val mdd: Double,
	val peaks: Double,
	val pnlDate: String,
	val pnlDay: Double,
	val pnlTotal: Double,
	val ratio: Double,
	val returnDay: Double,
	val returnTotal: Double,
	val updatedAt: String,
	val userId: Double,
	val withdraw: Double,
	val withdrawCount: Double
) : Serializable
