/*
 * Draws two saving screens in Compose: a card that lets the user pick one locking duration for an
 * asset and subscribe to it, and a screen that lists saving activities by status with
 * pull-to-refresh and search. In the card, a remembered selected item controls the full badge, the
 * minimum amount, the rate, the remaining capacity and whether the button acts; dayCheckBox
 * reports each tap back to that selection. In the history screen, the caller passes Outcome values
 * in and the screen sends SavingUiEvent values out. Effects keyed on those outcomes and on the
 * chosen status lower the refresh flag, copy successful data into a local list and send a request
 * whenever the status changes.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.text.input.KeyboardType
import app.state.OutcomeSuccess
import com.qualavia.saving.model.SavingActivityItem
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.components.MilarexSearchInputTextField
import com.milarex.neobroker.ui.saving.mysavingactivities.DesignItemSavingActivities
import com.milarex.neobroker.ui.saving.mysavingactivities.GetMySavingActivitiesUIEvent
import com.milarex.neobroker.ui.saving.mysavingactivities.SavingUiEvent
import com.milarex.neobroker.ui.saving.mysavingactivities.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bumptech.glide.Glide
import com.qualavia.saving.model.AssetItemForSaving
import com.qualavia.saving.model.SavingBargainItem
import com.qualavia.saving.model.SavingStatusType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexTextBoxState
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.home.widgets.MilarexAssetImage
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.qualavia.exchange.model.Asset
import app.graphics.RectFUtils
import kotlinx.coroutines.delay
import app.state.Outcome
import app.state.OutcomeLoading

@Composable
fun ItemLockedSavingList(
    data: AssetItemForSaving,
    subscribeClicked: (Asset, SavingBargainItem) -> Unit
) {
    // The selection starts at the first plan, so savingList must not be empty, or first() throws
    // NoSuchElementException. The remember has no key, so if a new data object arrives in the same
    // composition slot, the old selection is kept.
    val itemClicked = remember { mutableStateOf(data.savingList.first()) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 20.dp)
            .background(LocalCustomColors.current.cardBackgroundLight, shape = RectangleShape)
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // asset image
            MilarexAssetImage(
                Modifier
                    .width(24.dp)
                    .height(24.dp),
                Glide.with(LocalContext.current),
                data.assetInfo?.asset.orEmpty()
            )
            // asset name
            MilarexMediumText(
                text = data.assetInfo?.assetTranslate.orEmpty(),
                modifier = Modifier.padding(start = 8.dp)
            )
            // is full saving
            if (itemClicked.value.isFull()) {
                // The badge is shown only while the selected duration is full, so it changes as
                // the user picks a different day option.
                MilarexTextBoxState(
                    text = stringResource(R.string.filled),
                    modifier = Modifier.padding(start = 8.dp),
                    textColor = LocalCustomColors.current.redText,
                    backgroundColor = LocalCustomColors.current.redHighlightBackground
                )
            }
        }

        // Two columns of weight 0.5 split the width evenly: price and minimum amount on the left,
        // profit rate and remaining capacity on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Column(
                modifier = Modifier.weight(0.5f)
            ) {
                //lastPrice
                MilarexSmallText(
                    text = stringResource(R.string.global_last_price),
                    color = MaterialTheme.colorScheme.outline
                )
                // A missing ratio or lastPrice is shown as 0.0, and a missing precision falls back
                // to 2 digits here.
                MilarexMediumText(
                    text = stringResource(
                        R.string.title_toman,
                        (data.ratio?.lastPrice ?: 0.0).let { RectFUtils.formatDecimal(data.assetInfo?.precision ?: 2, 14, it) },
                    ),
                    modifier = Modifier.padding(top = 8.dp)
                )
                //minimum amount
                MilarexSmallText(
                    text = stringResource(R.string.minimum_amount),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.outline
                )
                // The minimum amount follows the selected duration and falls back to a precision
                // of 6. If assetInfo is null, the interpolated translate value becomes the text
                // "null".
                MilarexMediumText(
                    text = "${RectFUtils.formatDecimal(data.assetInfo?.precision ?: 6, 14, itemClicked.value.minAmount)} ${data.assetInfo?.assetTranslate}",
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            Column(
                modifier = Modifier.weight(0.5f)
            ) {
                //profit rate
                MilarexSmallText(
                    text = stringResource(R.string.profit_rate),
                    color = MaterialTheme.colorScheme.outline
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // toInt() cuts off the fraction toward zero, so an estimatedRate of 23.7 shows
                    // as "%23" and -3.9 shows as "%-3". The colour is green for zero or more and
                    // red below zero.
                    MilarexMediumText(
                        text = "%${itemClicked.value.estimatedRate.toInt()}",
                        color = if (itemClicked.value.estimatedRate >= 0) LocalCustomColors.current.greenText else LocalCustomColors.current.redText,
                    )
                    MilarexMediumText(
                        modifier = Modifier.padding(start = 4.dp),
                        text = if (itemClicked.value.estimatedRate >= 0) stringResource(R.string.toman) else stringResource(
                            R.string.rial
                        ),
                    )
                }

                // remaining Capacity
                MilarexSmallText(
                    text = stringResource(R.string.remaining_capacity),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.outline
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 8.dp)
                ) {
                    // The percent text and the bar read the same getRemainingPercent() value, so
                    // they always agree.
                    MilarexMediumText("%${itemClicked.value.getRemainingPercent()}")

                    //linearProgressBar
                    LinearProgressIndicator(
                        progress = { (itemClicked.value.getRemainingPercent() / 100.0).toFloat() },
                        modifier = Modifier
                            .weight(1f)
                            .height(8.dp)
                            .padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                        strokeCap = StrokeCap.Butt
                    )
                }
            }

        }

        //Days Title
        MilarexSmallText(
            text = stringResource(R.string.days),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.outline,
        )
        //box of days
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 8.dp)
        ) {
            // A radio option is drawn for each of up to three plans, picked by position. A list of
            // four or more plans draws no options at all. An empty list never gets this far,
            // because of first() above.
            when (data.savingList.size) {
                3 -> {
                    // Each option receives the current selection so it can mark itself. Its
                    // callback replaces itemClicked, which recomposes the whole card with the new
                    // plan's values.
                    dayCheckBox(data.savingList.first(), itemClicked.value) {
                        itemClicked.value = it
                    }
                    dayCheckBox(data.savingList[1], itemClicked.value) {
                        itemClicked.value = it
                    }
                    dayCheckBox(data.savingList[2], itemClicked.value) {
                        itemClicked.value = it
                    }
                }

                2 -> {
                    dayCheckBox(data.savingList.first(), itemClicked.value) {
                        itemClicked.value = it
                    }
                    dayCheckBox(data.savingList[1], itemClicked.value) {
                        itemClicked.value = it
                    }
                }

                1 -> {
                    dayCheckBox(data.savingList.first(), itemClicked.value) {
                        itemClicked.value = it
                    }
                }

                else -> {
                }

            }
        }

        // When the selected duration is full, the button takes the unselected colour, but it stays
        // clickable. The check inside the click handler is what blocks the action.
        MilarexButton(
            text = stringResource(R.string.subscribe),
            containerColor = if (itemClicked.value.isFull()) LocalCustomColors.current.unselectedItemColor else MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp)
        ) {
            // A full duration is silently ignored, as is a missing asset info.
            if (!itemClicked.value.isFull()) {
                // The asset and the selected plan are passed together, so the caller receives the
                // duration the user actually picked, not the first one.
                data.assetInfo?.let { subscribeClicked(it, itemClicked.value) }
            }
        }

        // Divider
        MilarexDivider(
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }

}

/**
 * Draws one duration as a radio button with a day-count label. Whether it is selected is decided
 * by comparing durations, not object identity. If two plans share a duration, both appear
 * selected.
 */
@Composable
fun dayCheckBox(dayItem: SavingBargainItem, oldItemClicked: SavingBargainItem, daysClicked: (SavingBargainItem) -> Unit) {
    val isChecked = remember { mutableStateOf(false) }
    // This line overwrites the remembered flag on every recomposition. The flag therefore only
    // mirrors the parent's selection, and the parent's itemClicked stays the single source of
    // truth.
    isChecked.value = dayItem.duration == oldItemClicked.duration
    Row(
        Modifier.padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        RadioButton(
            selected = isChecked.value,
            onClick = {
                isChecked.value = true
                daysClicked(dayItem)
            },
            modifier = Modifier.padding(0.dp),
            colors = RadioButtonColors(
                selectedColor = MaterialTheme.colorScheme.primary,
                unselectedColor = LocalCustomColors.current.secondaryTextColor,
                disabledSelectedColor = LocalCustomColors.current.secondaryTextColor,
                disabledUnselectedColor = LocalCustomColors.current.secondaryTextColor
            )
        )
        // The label colour follows the same flag, so the selected day is drawn in onSurface and
        // the others in the secondary text colour.
        MilarexMediumTextSecondary(
            text = stringResource(
                R.string.title_day_count,
                dayItem.duration.toString()
            ),
            color = if (isChecked.value) MaterialTheme.colorScheme.onSurface else LocalCustomColors.current.secondaryTextColor
        )
    }
}


/**
 * Shows saving activities filtered by a status chip, with pull-to-refresh and a search field. The
 * caller owns loading: this screen only sends GetMySavingActivitiesUIEvent and Search events and
 * reacts to the two Outcome values it is given.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SavingActivitiesHistoryScreen(
    navigateToBack: () -> Unit,
    mySavingActivitiesState: Outcome,
    searchState: Outcome,
    mySavingActivitiesUIEvent: (SavingUiEvent) -> Unit
) {
    // Drives the pull-refresh indicator. Each of the effects below can lower it: the 2-second
    // timeout, a non-loading search state or a non-loading list state.
    var isRefreshing by remember {
        mutableStateOf(false)
    }
    // Starts at DONE, so the status effect's first run requests DONE items.
    val statusState = remember { mutableStateOf(SavingStatusType.DONE) }
    // A pull raises the flag and asks again for the current status's items. The flag is lowered by the delay below or
    // when a state leaves loading.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = {
        isRefreshing = true
        mySavingActivitiesUIEvent(GetMySavingActivitiesUIEvent(statusState.value))
    })
    // In the code shown, this is only ever set back to "", by the searchState effect.
    var textSearch = remember { mutableStateOf("") }
    // In the code shown, this is only ever reset to null, when a search result stops loading.
    val selectedId = remember { mutableStateOf<Long?>(null) }
    // Holds the last successful list. Because it is only replaced on success, old items stay on
    // screen while a new request is loading or after it fails.
    val activities = remember { mutableStateOf(listOf<SavingActivityItem>()) }
    if (textSearch.value.isNotEmpty()) {
        showToast(textSearch.value)
    }

    // Remembered without keys, so the search field gets the same lambda each time. It keeps the
    // first mySavingActivitiesUIEvent it captured.
    val onSearchText: (String) -> Unit = remember {
        { mySavingActivitiesUIEvent(Search(searchText = it)) }
    }

    // ends the pull-refresh indicator after a short delay
    LaunchedEffect(isRefreshing) {
        // Setting isRefreshing back to false changes this effect's key, which cancels any delay
        // still running. So a state that stops loading early ends the indicator without waiting
        // the full 2000 ms.
        if (isRefreshing) {
            delay(2000L)
            isRefreshing = false
        }
    }

    // Runs each time searchState changes. Once it is no longer loading, it ends refresh, clears
    // the selection and, if search text is held, stops searching and empties the text.
    LaunchedEffect(searchState) {
        // Any state other than OutcomeLoading counts as finished here, so a failure resets the
        // same values as a success.
        if (searchState !is OutcomeLoading) {
            isRefreshing = false
            selectedId.value = null
            if (textSearch.value.isNotEmpty()) {
                mySavingActivitiesUIEvent(Search(null))
                textSearch.value = ""
            }
        }
    }

    /**
     * dependent to main state and change pull-refresh state
     */
    LaunchedEffect(mySavingActivitiesState) {
        if (mySavingActivitiesState !is OutcomeLoading) {
            isRefreshing = false
        }
        // The cast checks only that data is a List; the element type is not checked at runtime. A
        // value that is not a List throws ClassCastException here.
        if (mySavingActivitiesState is OutcomeSuccess) {
            @Suppress("UNCHECKED_CAST")
            activities.value = mySavingActivitiesState.data as List<SavingActivityItem>
        }
    }
    // Each status change asks for that status's items once.
    LaunchedEffect(statusState.value) {
        // This also runs on first composition, which makes the initial request. Picking the chip
        // that is already selected does not change the key, so nothing is sent again.
        mySavingActivitiesUIEvent(GetMySavingActivitiesUIEvent(statusState.value))
    }

    // pullRefresh comes before the padding in the modifier chain, so the pull gesture is detected
    // over the whole column area, padding included.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .pullRefresh(pullRefreshState, enabled = true)
                .padding(paddingValues)
        ) {
            MilarexToolbar(
                MilarexToolbarState(
                    stringResource(R.string.title_saving_activity),
                    onBackButtonClicked = navigateToBack
                )
            )
            // The same remembered lambda serves both the search key and every text change, so each
            // keystroke sends a Search event with the current text.
            MilarexSearchInputTextField(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                hint = stringResource(R.string.frms_search_input),
                keyboardType = KeyboardType.Text,
                clickOnSearch = onSearchText,
                onValueChanged = onSearchText
            )
            // The status chips can scroll sideways, so every entry of SavingStatusType stays
            // reachable even when they do not fit the width.
            Row(
                Modifier.horizontalScroll(rememberScrollState())
            ) {
                // One chip per status. Tapping one sets statusState, which the effect above
                // turns into a request.
                SavingStatusType.entries.forEach { item ->
                    FilterChip(
                        onClick = {
                            statusState.value = item
                        },
                        label = {
                            Text(text = item.type)
                        },
                        selected = item == statusState.value,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
            // Items are not given keys, so rows are matched by position when the list changes, for
            // example when the status changes.
            LazyColumn {
                items(activities.value) { item ->
                    DesignItemSavingActivities(
                        savingStatusType = statusState.value,
                        data = item,
                        clickOnButton = {}
                    )
                }
                // Once loaded, an empty list shows the empty-list item instead.
                if (activities.value.isEmpty() && mySavingActivitiesState !is OutcomeLoading) {
                    // The empty-list item needs both an empty list and a state that is not
                    // loading. While a first load is in progress, the list shows nothing at all.
                    item(content = SavingActivitiesHistoryItemLambda)
                }
            }
        }
    }
}
