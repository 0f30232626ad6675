/*
 * Builds the saving profit calculator: an asset picker, a price slider, a period slider and a
 * profit card. Data moves through savingCalculatorUIEvent. A successful savingItems load is sent
 * on as ConvertToMilarexSpinnerItem. Picking an asset stores it in currentLockedSavingItem and
 * sends CalculateDurations, and the durations argument seeds the period slider's default. Any
 * change of price, period or asset sends CalculateProfitForLockedSaving, while profit is shown as
 * given. The remembered holders are passed by reference to the helper functions, which write to
 * them directly.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.Outcome
import com.qualavia.saving.model.AssetItemForSaving
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexCard
import com.milarex.neobroker.components.MilarexContainer
import com.milarex.neobroker.components.MilarexTextFiledWithSpinner
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexSpinnerItem
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.roundToInt

@Composable
fun SavingCalculatorScreen(
    onBackButtonClicked: () -> Unit,
    profit: String,
    savingItems: Outcome,
    savingCalculatorUIEvent: (SavingCalculatorEvent) -> Unit,
    milarexSpinnerItems: ImmutableList<MilarexSpinnerItem>,
    durations: ImmutableList<Int>,
) {
    // Holds the asset picked in the spinner. It stays null until a pick matches, which leaves the
    // currency, rate and precision on their empty or zero fallbacks.
    var currentLockedSavingItem = remember {
        mutableStateOf<AssetItemForSaving?>(null)
    }
    // Holds the last price reported by the price slider. It starts at 0 until that slider's first
    // sync effect reports its default of 1.
    var selectedPrice = remember { mutableFloatStateOf(0F) }
    // Holds the period reported by the period slider, rounded to an Int. This is the durations
    // entry at the knob index, not the index itself.
    var selectedPeriod = remember { mutableIntStateOf(0) }
    // Default handed to the period input. setInitialPeriod fills it from the first duration, and
    // each change reruns that input's reset effect.
    val periodSliderDefaultValue = remember { mutableIntStateOf(0) }
    // Rebuilt on every recomposition, but it reads currentLockedSavingItem only when invoked, so
    // it sees the asset stored just before the call.
    val calculatePeriods =
        calculatePeriodsAction(
            currentLockedSavingItem,
            savingCalculatorUIEvent
        )

    // Restarts for each new savingItems value; only a success outcome produces an event.
    LaunchedEffect(savingItems) {
        handleSavingItems(savingItems, savingCalculatorUIEvent)
    }

    // Keyed on all three inputs, so a profit request is sent at start and again whenever price,
    // period or asset changes.
    LaunchedEffect(selectedPrice.floatValue, selectedPeriod.intValue, currentLockedSavingItem.value) {
        emitCalculateProfit(
            currentLockedSavingItem,
            selectedPeriod,
            selectedPrice,
            savingCalculatorUIEvent
        )
    }

    // Re-seeds the period default whenever a new durations list arrives.
    LaunchedEffect(durations) {
        setInitialPeriod(durations, periodSliderDefaultValue)
    }

    Scaffold { paddingValues ->
        Column(
            Modifier.padding(top = paddingValues.calculateTopPadding())
        ) {
            MilarexToolbar(
                MilarexToolbarState(
                    title = stringResource(id = R.string.saving_profit_calculator),
                    onBackButtonClicked = onBackButtonClicked
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
                MilarexSmallTextSecondary(
                    text = stringResource(id = R.string.saving_profit_calculator_description)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(LocalCustomColors.current.surfaceBackground)
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
            ) {
                // The picker is left out entirely until spinner items exist.
                if (milarexSpinnerItems.isNotEmpty()) {
                    MilarexTextFiledWithSpinner(
                        Modifier.fillMaxWidth(),
                        stringResource(id = R.string.saving_select_asset),
                        milarexSpinnerItems,
                        remember(savingItems) {
                            selectSavingItemByTitle(
                                savingItems,
                                calculatePeriods,
                                currentLockedSavingItem
                            )
                        }
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                MilarexLargeText(stringResource(id = R.string.saving_calculator_header))

                Spacer(modifier = Modifier.height(16.dp))

                // With the range 1..1000, the 998 steps plus the two ends give 1000 stops, one per
                // whole number.
                SavingCalculatorInputItem(
                    title = stringResource(id = R.string.saving_price),
                    currency = (currentLockedSavingItem.value?.assetInfo?.assetTranslate
                        ?: ""),
                    onValueChanged = remember { priceValueChanged(selectedPrice) },
                    closedFloatingPointRange = 1F..1000F,
                    steps = 998F.roundToInt(),
                    defaultValue = 1F
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Guards the upper bound: one or zero durations give 0, so the range collapses to
                // 0..0.
                val lastPeriodIndex = if (durations.size - 1 >= 1) durations.size - 1 else 0
                // The slider moves over list indices and shows durations[index]. From four
                // durations on, steps = size - 2 puts a stop on every index, e.g. 5 durations →
                // range 0..4 with 3 steps. Two durations use no steps; other shorter lists use 1.
                SavingCalculatorInputItem(
                    title = stringResource(id = R.string.saving_period),
                    currency = stringResource(id = R.string.saving_month),
                    onValueChanged = remember { periodValueChanged(selectedPeriod) },
                    closedFloatingPointRange = 0F..lastPeriodIndex.toFloat(),
                    steps = if (durations.size == 2) 0 else if (durations.size - 2 > 1) durations.size - 2 else 1,
                    defaultValue = periodSliderDefaultValue.intValue.toFloat(),
                    customList = durations
                )
                Spacer(modifier = Modifier.height(32.dp))

                MilarexCard(
                    Modifier.fillMaxWidth(),
                    MaterialTheme.colorScheme.background
                ) {
                    MilarexContainer {
                        // Receives the asset and period holders themselves rather than their
                        // values.
                        SavingCalculatorProfitText(
                            profit = profit,
                            currentLockedSavingItem,
                            selectedPeriod
                        )
                    }
                }
            }
        }
    }
}

/**
 * Slider-backed input that keeps the knob position (selectedIndex) apart from the shown value
 * (selectedValue). With customList, the knob moves over indices and the shown value is the list
 * entry; without one, the two match.
 */
@Composable
fun SavingCalculatorInputItem(
    title: String,
    currency: String,
    onValueChanged: (value: Float) -> Unit,
    closedFloatingPointRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    defaultValue: Float,
    customList: ImmutableList<Int>? = null,
) {
    // Both holders take defaultValue only on first composition; later changes to the default reach
    // them only through the reset effect below.
    val selectedIndex = remember { mutableFloatStateOf(defaultValue) }
    val selectedValue = remember { mutableFloatStateOf(defaultValue) }

    // Runs at start and after each knob move, refreshing the shown value and reporting it upward.
    LaunchedEffect(selectedIndex.floatValue) {
        syncSelectedValue(customList, onValueChanged, selectedIndex, selectedValue)
    }

    // Runs at start and whenever the default changes. If the knob already sits on the default,
    // only the shown value is refreshed. Otherwise the knob is set to 0, which reruns the sync
    // effect above when that moves it.
    LaunchedEffect(defaultValue) {
        resetSelectedIndex(defaultValue, customList, selectedIndex, selectedValue)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        MilarexSmallTextSecondary(text = title)
        SavingCalculatorInputItemContent(currency, selectedValue)
        // The slider writes only the knob position; the shown value follows through the sync
        // effect.
        Slider(
            value = selectedIndex.floatValue,
            onValueChange = remember { sliderValueChanged(selectedIndex) },
            valueRange = closedFloatingPointRange,
            steps = steps
        )
    }
}
