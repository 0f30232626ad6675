/*
 * Describes a deposit plan by title, description and BigInteger amount. The companion offers three
 * preset plans whose amounts grow tenfold, from 1000 to 100000.
 */
package com.qualavia.portfolios.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigInteger

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class VirtualDepositPlan(
    val title: String, val description: String, val amount: BigInteger
) : Serializable {

    /**
     * Presets are built once with the companion and shared, which works because every field is an
     * immutable val.
     */
    companion object {
        /**
         * Named Demo but titled "Basic"; each description puts a newline between its two parts.
         */
        val Demo: VirtualDepositPlan =
            VirtualDepositPlan("Basic", "Demo Plan\nFor juniors", BigInteger.valueOf(1000))

        val Medium: VirtualDepositPlan =
            VirtualDepositPlan("Medium", "Medium Plan\nFor Beginners", BigInteger.valueOf(10000))

        val Expert: VirtualDepositPlan =
            VirtualDepositPlan("Expert", "Expert Plan\nFor Traders", BigInteger.valueOf(100000))
    }
}
