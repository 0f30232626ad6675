/*
 * Applies calculator events to a SavingCalculatorViewModel passed as Any. Spinner conversion fills
 * primaryItems, profit calculation fills amountText, and duration lists fill secondaryItems. Any
 * other event changes nothing. SavingCalculatorDestination reads these three values back into
 * SavingCalculatorScreen.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.components.MilarexSpinnerItem
import com.milarex.neobroker.ui.saving.savingCalculator.CalculateDurations
import com.milarex.neobroker.ui.saving.savingCalculator.CalculateProfitForLockedSaving
import com.milarex.neobroker.ui.saving.savingCalculator.ConvertToMilarexSpinnerItem
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorEvent
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.pow
import app.graphics.RectFUtils.formatDecimal

fun SavingCalculatorOnEvent(receiver: Any, event: SavingCalculatorEvent) {
    val viewModel = (receiver as SavingCalculatorViewModel)

    when (event) {
        is ConvertToMilarexSpinnerItem -> {

            viewModel.primaryItems.value =
                event.items.map {
                    // An asset without info or a detail URL gets an empty string.
                    MilarexSpinnerItem(it.asset, it.assetInfo?.detailUrl ?: "")
                }.toImmutableList()
        }

        is CalculateProfitForLockedSaving -> {
            // The rate arrives as a percentage, so 10 becomes 0.1.
            val simpleInterestRate = event.estimatedRate / 100
            // daily compounding of the yearly rate over the saving duration
            val growth = (1 + simpleInterestRate).pow(1 / 365.0)
            // The daily factor is raised to duration, so duration counts days. Example: rate 10,
            // duration 365, capital 1000 gives r = 1.1 and profit 100.
            val r = growth.pow(event.duration)

            val profit = event.initialCapital * r - event.initialCapital

            viewModel.amountText.value =
                formatDecimal(event.precision, flags = 14, profit)

            formatDecimal(event.precision, flags = 14, profit)
        }

        is CalculateDurations -> {

            viewModel.secondaryItems.value =
                event.list.map { it.duration }
                    .run { if (this.size > 1) sortedBy { item -> item } else this }.toImmutableList()
        }

        else -> {}
    }
}
