/*
 * Draws the savings main screen in Compose: a row of three shortcut cards, a panel listing a
 * saving offer's terms, and the screen composable that owns the screen state. SavingMainScreen
 * keeps every flag, the list, the selection and the pending message in remembered MutableState
 * objects and hands the objects themselves to SavingMainScreenContent, so children can both read
 * and write them. Every recomposition recalculates the loading and empty flags from the current
 * Outcome. Two LaunchedEffects bridge state to events: one restarts whenever the refreshing flag
 * flips, the other whenever a new savingItems outcome arrives.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.qualavia.date.DateUtils
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexCard
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import app.graphics.RectFUtils
import app.state.Outcome
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import java.util.Calendar

/**
 * Wraps the icon and title in a MilarexCard whose whole area reacts to taps. The tap handler is
 * appended after the caller's modifier, so the caller's sizing still applies.
 */
@Composable
fun MainSavingTopHeaderItem(
    modifier: Modifier,
    title: String,
    icon: Int,
    onClick: () -> Unit,
) {
    MilarexCard(
        modifier = modifier
            .clickable {
                onClick()
            },
        content = {
            MainSavingTopHeaderItemContent(icon, title)
        }
    )
}

/**
 * Lays out the shortcuts in a fixed order: calculator, my savings, FAQ. Each card has weight(1f),
 * so the three cards split equally the width left after the 20dp side padding and the two 16dp
 * spacers.
 */
@Composable
fun MainSavingTopHeaderItems(
    navigateToFAQ: () -> Unit,
    navigateToMySaving: () -> Unit,
    navigateToSavingCalculator: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        MainSavingTopHeaderItem(
            modifier = Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
            title = stringResource(R.string.savingCalculatorTitle),
            icon = R.drawable.ic_saving_calculator,
            onClick = {
                navigateToSavingCalculator()
            }
        )
        // This spacer and the one below are the only gaps between cards, because the weights take
        // up the rest of the row.
        Spacer(modifier = Modifier.width(16.dp))
        MainSavingTopHeaderItem(
            modifier = Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
            title = stringResource(R.string.mySavings),
            icon = R.drawable.ic_saving_bank,
            onClick = {
                navigateToMySaving()
            }
        )
        Spacer(modifier = Modifier.width(16.dp))
        MainSavingTopHeaderItem(
            modifier = Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
            title = stringResource(R.string.FAQ),
            icon = R.drawable.ic_saving_faq,
            onClick = {
                navigateToFAQ()
            }
        )
    }
}

/**
 * Shows an offer's terms as label/value rows: minimum and maximum amount, start and end date, and
 * estimated rate. Amounts go through RectFUtils.formatDecimal using the asset's precision and have
 * the asset's translated name appended.
 */
@Composable
fun SubscribeSavingDetail(
    modifier: Modifier = Modifier,
    promotionItem: SavingBargainItem,
    asset: Asset
) {
    // The background is applied before padding, so the 8dp rounded fill covers the 16dp inner
    // padding too.
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(16.dp)
            ,
        verticalArrangement = Arrangement.Top
    ) {
        // Each row adds its own 16dp top padding, so the first row starts 32dp below the panel's
        // top edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            MilarexSmallTextSecondary(text = stringResource(R.string.minAmount))
            MilarexMediumText(RectFUtils.formatDecimal(asset.precision, 14,promotionItem.minAmount) + " " + asset.assetTranslate )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            MilarexSmallText(text = stringResource(R.string.maxAmount))
            MilarexMediumText(RectFUtils.formatDecimal(asset.precision, 14,promotionItem.maxAmount) + " " + asset.assetTranslate )
        }
        // The start date comes from DateUtils' tomorrow value and is shown with a fixed midnight
        // time.
        val startDate = DateUtils.getTomorrowDate().toString()
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            MilarexSmallText(text = stringResource(R.string.startDate))
            MilarexMediumText("$startDate 00:00")
        }
        // The end date counts from today, not from the start date. For example, on June 1 with
        // duration 30, days is 31 and the end is July 2, which is 30 days after the June 2 start.
        val days = promotionItem.duration.plus(1)
        // Calendar.getInstance uses the current time in the default time zone, and this runs again
        // on every recomposition.
        val calendar = java.util.Calendar.getInstance()
        calendar.add(Calendar.DATE, days)
        // Locale.US keeps the digits and pattern output the same whatever the device locale is.
        val endDate = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(calendar.time)
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            MilarexSmallText(text = stringResource(R.string.endDate))
            MilarexMediumText("$endDate 00:00")
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            MilarexSmallText(text = stringResource(R.string.estimatedRate))
            // The rate is printed as its raw toString followed by "%" and the asset name, in the
            // theme's custom green colour.
            MilarexMediumText(promotionItem.estimatedRate.toString() + "%" + " " + asset.assetTranslate , color = LocalCustomColors.current.greenText)
        }
    }
}

/**
 * Screen entry point. It opts into experimental Material and Material3 APIs for the bottom sheet
 * state and pull-to-refresh. The sheet state skips the half-expanded stage.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
internal fun SavingMainScreen(
    /** Back button **/
    onBackButtonClicked: () -> Unit,
    /** Saving Deposits data**/
    savingItems: Outcome,
    savingUIEvent: (SavingMainAction) -> Unit,
    /** show all features**/
    navigateToFAQ: () -> Unit,
    navigateToMySavingActivities: () -> Unit,
    navigateToSavingCalculator: () -> Unit,
    /** deposits item clicked **/
    navigateToTrade: (String, String) -> Unit
) {
    /** rendering parameters **/
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The loading and empty flags are overwritten from savingItems on every recomposition, so
    // writes from elsewhere last only until the next recomposition.
    val isLoadingState = remember { mutableStateOf(false) }
    val isEmptyState = remember { mutableStateOf(false) }
    // Shared by the pull-refresh indicator and both effects below.
    val isRefreshingState = remember { mutableStateOf(false) }
    // A pull only raises the flag. The refresh request itself is sent from RefreshDataEffect.
    val pullRefreshState = rememberPullRefreshState(isRefreshingState.value, PullRefreshAction(isRefreshingState))
    // A non-null, non-empty value here is shown once as a toast and then cleared.
    val messageState = remember { mutableStateOf<String?>(null) }
    /** show message **/
    val message = messageState.value
    if (!message.isNullOrEmpty()) {
        showToast(message)
        // Keyed on the message text, so the toast appears once per new message. Clearing it lets
        // the same text be shown again later.
        LaunchedEffect(message) { messageState.value = null }
    }

    /** components parameters **/
    val showSheetState = remember { mutableStateOf(false) }
    // Passed down as isShowSubscribeReceiptDialog, alongside showSheetState for the subscribe
    // dialog.
    val showReceiptState = remember { mutableStateOf(false) }
    // The list is untyped here. It is filled by SavingItemsEffect, which receives this state
    // object.
    val savingListState = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
    // The selected asset and offer are written by the content when an offer is tapped, and read by
    // the subscribe sheet.
    val selectedAssetState = remember { mutableStateOf<Asset?>(null) }
    val selectedItemState = remember { mutableStateOf<SavingBargainItem?>(null) }

    /** control loading for progress bar **/
    isLoadingState.value = savingItems is OutcomeLoading
    // The empty flag is set for OutcomeIdle, the outcome of an empty list.
    isEmptyState.value = savingItems is OutcomeIdle

    /** Effects **/
    LaunchedEffect(isRefreshingState.value) {
        // The key is the flag's value, so this restarts on both true and false transitions. The
        // effect's coroutine scope is passed in.
        RefreshDataEffect(isRefreshingState, savingUIEvent).invoke(this)
    }
    // Restarts on each new outcome and passes the refreshing flag, the list and the message states
    // for the effect to update.
    LaunchedEffect(savingItems) {
        SavingItemsEffect(savingItems, savingUIEvent, isRefreshingState, savingListState, messageState).invoke(this)
    }
    /** screen content including UI, Sheet, ... **/
    Scaffold { paddingValues ->
        SavingMainScreenContent(
            padding = paddingValues,
            pullRefreshState = pullRefreshState,
            onBackButtonClicked = onBackButtonClicked,
            navigateToFAQ = navigateToFAQ,
            navigateToMySavingActivities = navigateToMySavingActivities,
            navigateToSavingCalculator = navigateToSavingCalculator,
            sheetState = state,
            savingUIEvent = savingUIEvent,
            isLoading = isLoadingState,
            isShowEmpty = isEmptyState,
            savingList = savingListState,
            promotionItemClicked = selectedItemState,
            assetForPromotionItemClicked = selectedAssetState,
            isShowSubscribeDialog = showSheetState,
            isRefreshData = isRefreshingState,
            navigateToTrade = navigateToTrade,
            isShowSubscribeReceiptDialog = showReceiptState
        )
    }
}
