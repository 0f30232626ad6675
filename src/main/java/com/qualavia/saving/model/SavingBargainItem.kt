/*
 * Describes a saving plan offer and derives fill and remaining-capacity figures from total
 * invested against capacity.
 */
package com.qualavia.saving.model

import java.io.Serializable
import kotlin.math.roundToInt

data class SavingBargainItem(
    val asset: String,
    private val breakNumber: Int,
    private val capacity: Double,
    private val confirmedAt: String,
    private val createdAt: String,

    val duration: Int,
    val estimatedRate: Double,
    val id: Long,
    private val initNav: String,
    val maxAmount: Double,
    val minAmount: Double,
    private val recommend: Boolean,
    private val status: String,
    private val totalInvest: Double,
    private val updatedAt: String,
) : Serializable {

    /**
     * Fraction filled, e.g. 150 invested of 200 capacity gives 0.75.
     */
    fun getFillRate() = totalInvest / capacity

    /**
     * Needs exact double equality and a remaining percent of zero to report full.
     */
    fun isFull() = totalInvest == capacity && getRemainingPercent() == 0

    fun getRemainingCapacity() =  capacity - totalInvest

    /**
     * Remaining share as a whole percent: 200 capacity with 150 invested leaves 50, giving 25.
     */
    fun getRemainingPercent(): Int {
        val percent = (getRemainingCapacity() / capacity) * 100
        // Nonzero values are rounded to the nearest integer, so 0.4% also returns 0.
        return if(percent == 0.0) 0 else percent.roundToInt()
    }
}
