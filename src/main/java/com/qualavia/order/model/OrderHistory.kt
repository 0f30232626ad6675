/*
 * Models one order record that is read from JSON through a generated Moshi adapter and is
 * Serializable so it can be passed whole. It holds quantities, prices, a numeric status code and
 * two timestamp strings. The helper methods turn these fields into display values: a fill
 * percentage, a total, a localized status label and the later timestamp, formatted.
 */
package com.qualavia.order.model

import android.content.Context
import com.qualavia.R
import com.qualavia.common.DefaultIfNull
import com.qualavia.date.DateUtils
import com.qualavia.exchange.model.SymbolsItem
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@DefaultIfNull
data class OrderHistory(
    val amount: Double,
    var executedQty: Double=0.0,
    val duration: Int,
    val id: Long,
    val isUpdated: Boolean,
    var side: OperationType,
    val orderType: String,
    val price: Double,
    val stopPrice: Double? = null,
    var status: Int,
    val symbol: String,
    var updatedAt:String,
    val createdAt:String,
    val fee: Double? = null,
    var symbolInfo: SymbolsItem? = null,
    var type: Int=0,
): Serializable {
    /**
     * Codes meant for the type field, whose default of 0 equals CANCEL.
     */
    companion object{
        const val CANCEL=0
        const val UPDATE=1
        const val ADD=3
    }
    /**
     * Example: executedQty 2.5 of amount 10 gives 25.0.
     */
    fun getExecutedPercent()=executedQty*100/amount
    fun getStatusText(context: Context):String{
        // Status codes not listed here give an empty string.
        return when(status){
            3 -> context.getString(R.string.completed_order)
            // Shows completed only when the executed quantity equals the amount.
            7 -> if (executedQty==amount) context.getString(R.string.completed_order) else context.getString(
                R.string.partially_filled_order)
            5 -> context.getString(R.string.canceled_order)
            4 -> context.getString(R.string.fail_order)
            6 -> context.getString(R.string.inactive)
            else -> {""}
        }!!
    }
    fun getTotalAmount()=price*amount
    /**
     * Compares the raw strings lexicographically, so the later timestamp is picked correctly only
     * when both share one sortable format.
     */
    fun getUpdatedAtDate()=if (updatedAt<createdAt) DateUtils.formatDateString(createdAt) else DateUtils.formatDateString(updatedAt)
}
