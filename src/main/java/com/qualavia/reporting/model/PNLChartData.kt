package com.qualavia.reporting.model

import java.io.Serializable

// public final class com/qualavia/reporting/model/PNLChartData
data class PNLChartData
// public method <init>(balance : java.util.List, totalBalance : double, drawDown : java.util.List, mdd : double, pnlDate : java.util.List, pnlDay : java.util.List, pnlTotal : double, returnDay : java.util.List, m20 : java.util.List, returnCumulative : java.util.List, returnTotal : double, userId : double) : void
constructor(
	private val balance: List<Double>,
	private val totalBalance: Double,
	private val drawDown: List<Double>,
	private val mdd: Double,
	private val pnlDate: List<String>,
	private val pnlDay: List<Double>,
	private val pnlTotal: Double,
	private val returnDay: List<Double>,
	private val m20: List<Double>?,
	private val returnCumulative: List<Double>? = null,
	private val returnTotal: Double,
	private val userId: Double
) : Serializable
