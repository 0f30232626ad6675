/*
 * Renders a savings calculator with an amount slider, a lock-duration slider, a durations dropdown
 * and a profit line, and turns user input into SavingCalculatorEvent objects sent through one
 * callback. SavingCalculatorInputItem keeps a slider position separate from its displayed value.
 * It snaps the displayed value to a matching entry of its mark list and reports it upward.
 * SavingCalculatorScreen holds the amount, lock duration, selected item and duration index in
 * remembered state. The amount slider's first report selects the first saving item, and from then
 * on any change of amount, duration or item sends a profit request. Durations are requested when
 * items arrive and when Calculate is pressed, and the results come back as the durations and
 * profit parameters.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import com.milarex.neobroker.R
import com.milarex.neobroker.components.*
import com.milarex.neobroker.ui.theme.*
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.qualavia.saving.model.SavingBargainItem
import ItemList
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Shows a titled slider with its current value and unit beside the title; the caller learns of
 * each new value through onValueChanged, never directly from the slider's own callback.
 */
@Composable
fun SavingCalculatorInputItem(
    title:String,
    currency:String,
    onValueChanged:(Float)-> Unit,
    closedFloatingPointRange: ClosedFloatingPointRange<Float>,
    steps:Int,
    initValue:Float,
    mark:ItemList?=null,
) {
    // The inactive track uses the custom card color from LocalCustomColors, while every disabled
    // part is painted with the scheme's background color.
    val sliderColors = SliderDefaults.colors(
        thumbColor = MaterialTheme.colorScheme.primary,
        activeTrackColor = MaterialTheme.colorScheme.primary,
        inactiveTickColor = MaterialTheme.colorScheme.background,
        activeTickColor = MaterialTheme.colorScheme.primary,
        disabledActiveTickColor = MaterialTheme.colorScheme.background,
        disabledInactiveTickColor = MaterialTheme.colorScheme.onBackground,
        inactiveTrackColor = LocalCustomColors.current.card,
        disabledActiveTrackColor = MaterialTheme.colorScheme.background,
        disabledInactiveTrackColor = MaterialTheme.colorScheme.background,
        disabledThumbColor = MaterialTheme.colorScheme.background,
    )
    // Remembered so the slider keeps the same interaction source across recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Value shown next to the title and reported to the caller
    val state = remember {
        mutableFloatStateOf(initValue)
    }
    // Current slider position
    val value = remember {
        mutableFloatStateOf(initValue)
    }

    // Relaunches whenever the slider position changes. If a mark entry's rate equals the position,
    // that rate is shown and reported, otherwise the raw position is; with the slider at 2.0 and a
    // mark of rate 2.0, 2.0 is reported. On first composition the position is initValue, so the
    // caller also receives that starting value once.
    LaunchedEffect(value.floatValue) {
        val m=mark?.find { item->item.rate==value.floatValue }
        state.floatValue = m?.rate?.toFloat() ?: value.floatValue
        onValueChanged.invoke(state.floatValue)
    }

    // When the caller passes a new initValue, both the slider and the display are realigned with
    // the same snap-to-mark rule; if the slider position changes, the effect above relaunches and
    // reports it.
    LaunchedEffect(initValue) {
        val m=mark?.find { item->item.rate==initValue }
        value.floatValue = m?.rate?.toFloat() ?: initValue
        state.floatValue = value.floatValue
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            MilarexMediumTextSecondary(text = title)
            MilarexCard(
                modifier = Modifier,
                backColor = MaterialTheme.colorScheme.background,
                ) {
                // Prints the float as Kotlin formats it, so a value of 3 appears as 3.0 followed
                // by the unit text.
                Text(text = "${state.floatValue} $currency", modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 7.dp, horizontal = 10.dp),
                    style = MilaRexTheme.typography.body3.copy(color = MilaRexTheme.colorScheme.onSurface),
                    textAlign = TextAlign.Center
                )
            }
        }
        // The slider only moves the position; snapping, display and reporting all happen in the
        // effect keyed on it. With steps above zero, the Material slider snaps to steps + 1 equal
        // intervals of the range.
        Slider(
            value = value.floatValue,
            onValueChange = {
                value.floatValue=it
            },
            modifier = Modifier
                .fillMaxWidth(),
            valueRange = closedFloatingPointRange,
            steps = steps,
            colors = sliderColors,
            interactionSource = interactionSource
        )
    }

}

/**
 * Receives its data (saving items, durations, mark list and profit text) as parameters and only
 * emits events, so what it shows changes only when the caller passes new values.
 */
@Composable
fun SavingCalculatorScreen(
    onBackButtonClicked: () -> Unit,
    profit: String,
    savingItems: SavingCalculatorUiState,
    savingCalculatorUIEvent: (SavingCalculatorEvent) -> Unit,
    milarexSpinnerItems: ItemList,
    durations: ItemList
) {
    // Stays null until the amount slider first reports a value, which sets it to savingItems[0];
    // both the profit effect and the Calculate button send nothing while it is null.
    val selectedSavingItem = remember {
        mutableStateOf<SavingBargainItem?>(null)
    }

    // Amount chosen on the first slider, later sent as initialCapital.
    val buyNOwValue = remember {
        mutableFloatStateOf(0f)
    }

    // Lock duration as a whole number; the slider's float is truncated with toInt, so 3.0 becomes
    // 3, and it is sent as a Double such as 3.0.
    val lockDuration = remember {
        mutableIntStateOf(0)
    }

    val lockDurationValue = remember {
        mutableFloatStateOf(0f)
    }

    // Index picked in the durations dropdown, reset to 0 each time a non-empty durations list
    // arrives.
    val durationIndex = remember {
        mutableIntStateOf(0)
    }
    // When a non-empty item list arrives, durations are requested for its first item only, the
    // same item the amount slider later selects.
    LaunchedEffect(key1 = savingItems, block ={
        if (savingItems.isNotEmpty()){
            savingCalculatorUIEvent.invoke(CalculateDurations(listOf(savingItems[0])))
        }
    } )

    // selectedSavingItem is also a key, so selecting an item relaunches this effect, as do changes
    // of the amount or lock duration. It sends nothing until the amount slider
    // has selected an item.
    LaunchedEffect(key1 = buyNOwValue.floatValue, key2 = lockDuration.intValue, key3 = selectedSavingItem.value, block ={
        selectedSavingItem.value?.let { item ->
            savingCalculatorUIEvent.invoke(
                CalculateProfitForLockedSaving(
                    estimatedRate = item.estimatedRate,
                    duration = lockDuration.intValue.toDouble(),
                    initialCapital = buyNOwValue.floatValue.toDouble()
                )
            )
        }
    } )
    // An empty list leaves the index unchanged; the dropdown is hidden in that case.
    LaunchedEffect(key1 = durations, block ={
        if (durations.isNotEmpty()){
            durationIndex.intValue = 0
        }

    } )
    // Remembered without keys, yet it reads selectedSavingItem.value at click time, so it always
    // uses the current selection. With no selection yet, a click sends nothing.
    val calculatePeriods: () -> Unit = remember {
        {
            selectedSavingItem.value?.let {
                savingCalculatorUIEvent.invoke(CalculateDurations(listOf(it)))
            }

        }
    }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The list takes whatever height the top bar, hint and button leave, through
            // weight(1f), so the button stays at the bottom while the list scrolls.
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CustomTopBar(
                    backgroundColor = MilaRexTheme.colorScheme.background,
                    leadingView = {
                        Icon(
                            painter = painterResource(id = R.drawable.back_new),
                            contentDescription = null,
                            tint = MilaRexTheme.colorScheme.textPrimary,
                            modifier = Modifier
                                .debounceClickable {
                                    onBackButtonClicked.invoke()
                                }
                                .size(32.dp)
                        )
                    },
                    centerView = {
                        MediumBodyText(
                            text = stringResource(id = R.string.saving_calculator),
                            textAlign = TextAlign.Center,
                            tintColor = MilaRexTheme.colorScheme.textPrimary,
                            modifier = Modifier
                        )
                    },
                )
                MediumBodyText(
                    text = stringResource(R.string.saving_calculator_hint),
                    textAlign = TextAlign.Center,
                    tintColor = MilaRexTheme.colorScheme.textPrimary,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 16.dp)
                )
                LazyColumn(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    item {
                        AnimatedVisibility(visible = savingItems.isNotEmpty()) {
                            // AnimatedVisibility keeps composing its content while the exit
                            // animation runs after the list empties; this early return stops
                            // savingItems[0] from being read on an empty list then.
                            if (!savingItems.isNotEmpty()) return@AnimatedVisibility
                            // Starts at the lower end of the items' range. Each value it reports
                            // also marks the first item as selected, which is what lets the profit
                            // effect send its first request.
                            SavingCalculatorInputItem(
                                title = stringResource(id = R.string.buy_n_now),
                                currency = savingItems[0].currency.currencyName,
                                onValueChanged = {
                                    buyNOwValue.floatValue=it
                                    selectedSavingItem.value=savingItems[0]
                                },
                                closedFloatingPointRange = savingItems.closedFloatingPointRange,
                                steps = savingItems.steps,
                                initValue =savingItems.closedFloatingPointRange.start,
                                mark = milarexSpinnerItems
                            )
                        }
                    }

                    item {
                        // A range of 0 to 5 with 4 steps gives six positions, 0 through 5, one
                        // apart, so the truncation to Int loses nothing. It shares
                        // milarexSpinnerItems as its mark list, so a position equal to a mark rate
                        // is shown as that rate.
                        SavingCalculatorInputItem(
                            title = stringResource(id = R.string.lock_duration),
                            currency = stringResource(id = R.string.none),
                            onValueChanged = {
                                lockDuration.intValue=it.toInt()
                            },
                            closedFloatingPointRange = 0F..5F,
                            steps = 4,
                            initValue =0F,
                            mark = milarexSpinnerItems
                        )
                    }
                    item {
                        // Shown only once the caller has supplied a non-empty durations list.
                        AnimatedVisibility(visible = durations.isNotEmpty()) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                MediumTextInSmallSizeSecondary(
                                    text = stringResource(id =R.string.days),
                                    enable =  true,)
                                Spacer(modifier = Modifier.height(5.dp))
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.portfolio_card_corner)),
                                    colors = CardDefaults.cardColors(
                                        containerColor = MilaRexTheme.colorScheme.card,
                                        contentColor = MilaRexTheme.colorScheme.textSecondary
                                    ),
                                    border = getCardsBorderStroke(MilaRexTheme.colorScheme.card),
                                ){
                                    // A selection with a null index is ignored and keeps the
                                    // previous index; the selected value itself is not stored.
                                    DropDownMenuSpinnerComponent(
                                        value =stringResource(id = R.string.days),
                                        items = durations,
                                        onItemSelect = { index, value ->
                                            if (index!=null){
                                                durationIndex.intValue=index
                                            }
                                        },
                                        padding = 10,
                                        textColor =MilaRexTheme.colorScheme.textPrimary
                                    )
                                }

                            }
                        }

                    }
                    item {
                        // Displays the profit text exactly as the caller passes it; this screen
                        // does not compute it.
                        MediumBodyText(
                            text = profit,
                            textAlign = TextAlign.Center,
                            tintColor = MilaRexTheme.colorScheme.textPrimary,
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .padding(top = 16.dp)
                        )
                    }
                }
                // Enabled as soon as items exist, but a click sends CalculateDurations only after
                // the amount slider has selected an item.
                FillButton(
                    onClick = calculatePeriods,
                    text = stringResource(id = R.string.calculate),
                    enabled = savingItems.isNotEmpty()
                    ,
                    background = MilaRexTheme.colorScheme.buttonPrimary,
                    textColor = MilaRexTheme.colorScheme.buttonPrimaryText,
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 24.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                )
            }
        }
}
