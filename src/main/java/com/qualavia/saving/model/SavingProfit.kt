/*
 * Profit figures for savings: estimated, historical and today's.
 */
package com.qualavia.saving.model

import java.io.Serializable

data class SavingProfit (
    private val estimatedProfit: Double ,
    val historyProfit: Double ,
    val todayProfit: Double ,
): Serializable
