/*
 * Holds a named plan with a description and a trade-share ratio, shows the ratio as a rounded
 * whole percentage, and compares plans by all three fields.
 */
package com.qualavia.common.model.user

import java.io.Serializable

import kotlin.math.roundToInt

class Plan(
    private val name: String,
    private val description: String,
    private val tradeShareRatio: Double
) : Serializable {
    /**
     * Scales the ratio by 100 and rounds ties upward, so 0.125 becomes 12.5 and then 13.
     */
    val tradeSharePercent: Int get() = (tradeShareRatio * 100).roundToInt()

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + tradeShareRatio.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        when (other) {
            is Plan -> {
                when {
                    name != other.name -> {
                        return false
                    }
                    description != other.description -> {
                        return false
                    }
                    // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which
                    // matches the Double.hashCode used in hashCode.
                    tradeShareRatio.compareTo(other.tradeShareRatio) != 0 -> {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "Plan(name=$name, description=$description, tradeShareRatio=$tradeShareRatio)"
    }
}
