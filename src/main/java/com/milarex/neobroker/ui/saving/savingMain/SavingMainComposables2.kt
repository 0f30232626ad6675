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
import androidx.compose.ui.unit.dp
import com.qualavia.date.DateUtils
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem
import com.milarex.neobroker.R
import com.milarex.neobroker.components.AppCard
import com.milarex.neobroker.components.MediumText
import com.milarex.neobroker.components.SmallText
import com.milarex.neobroker.components.SmallTextSecondary
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import common.Defaults
import app.graphics.RectFUtils
import app.state.Outcome
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import java.util.Calendar

@Composable
fun MainSavingTopHeaderItem(
    modifier: Modifier,
    title: String,
    icon: Int,
    onClick: () -> Unit,
) {
    // The whole card is the click target, not only the icon or title.
    AppCard(
        modifier = modifier
            .clickable {
                onClick()
            },
        content = {
            mainSavingTopHeaderItemContent(icon, title)
        }
    )
}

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
        // Each item takes weight 1f, so the three items split the width left after the two fixed
        // 16dp gaps equally.
        MainSavingTopHeaderItem(
            modifier = Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
            title = R.string.savingCalculatorTitle.stringResourceOf(),
            icon = R.drawable.ic_saving_calculator,
            onClick = {
                navigateToSavingCalculator()
            }
        )
        // These fixed gaps sit outside the weighted items, so they never shrink.
        Spacer(modifier = Modifier.width(16.dp))
        MainSavingTopHeaderItem(
            modifier = Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
            title = R.string.mySavings.stringResourceOf(),
            icon = R.drawable.ic_saving_bank,
            onClick = {
                navigateToMySaving()
            }
        )
        Spacer(modifier = Modifier.width(16.dp))
        MainSavingTopHeaderItem(
            modifier = Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
            title = R.string.FAQ.stringResourceOf(),
            icon = R.drawable.ic_saving_faq,
            onClick = {
                navigateToFAQ()
            }
        )
    }
}

@Composable
fun SubscribeSavingDetail(
    modifier: Modifier = Modifier,
    promotionItem: SavingBargainItem,
    asset: Asset
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(16.dp)
            ,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            SmallTextSecondary(text = R.string.minAmount.stringResourceOf())
            // Amounts are formatted with the asset's own precision and followed by the asset's
            // translated name.
            MediumText(RectFUtils.formatDecimal(asset.precision, 14,promotionItem.minAmount) + " " + asset.assetTranslate )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            SmallText(text = R.string.maxAmount.stringResourceOf())
            MediumText(RectFUtils.formatDecimal(asset.precision, 14,promotionItem.maxAmount) + " " + asset.assetTranslate )
        }
        // Subscriptions are shown as starting at midnight tomorrow, never today.
        val startDate = DateUtils.getTomorrowDate().toString()
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            SmallText(text = R.string.startDate.stringResourceOf())
            MediumText("$startDate 00:00")
        }
        // The end date counts from today, and the start is tomorrow, so adding duration + 1 days
        // keeps the end exactly duration days after the start. With today as day D and a duration
        // of 30, the start is D+1 and the end is D+31.
        val days = promotionItem.duration.plus(1)
        // This reads the device clock and default time zone each time it is composed, so both
        // dates move forward if the screen stays open past midnight.
        val calendar = java.util.Calendar.getInstance()
        calendar.add(Calendar.DATE, days)
        val endDate = DateUtils.formatDate(calendar, "yyyy-MM-dd").toString()
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            SmallText(text = R.string.endDate.stringResourceOf())
            MediumText("$endDate 00:00")
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            SmallText(text = R.string.estimatedRate.stringResourceOf())
            // The rate is shown as the raw number, then "%", then the asset name, in the highlight
            // colour.
            MediumText(promotionItem.estimatedRate.toString() + "%" + " " + asset.assetTranslate , color = CustomColorsPaletteLocal.current.colorValue)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
internal fun SavingMainScreen(
    /** Back button **/
    onBackButtonClicked: () -> Unit,
    /** Saving Deposits data**/
    savingItems: Outcome,
    savingUIEvent: (SavingMainUIEvent) -> Unit,
    /** show all features**/
    navigateToFAQ: () -> Unit,
    navigateToMySavingActivities: () -> Unit,
    navigateToSavingCalculator: () -> Unit,
    /** deposits item clicked **/
    navigateToTrade: (SavingDeposits) -> Unit
) {
    /** rendering parameters **/
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // These states are remembered across recompositions and handed down so the content and sheet
    // can read and change them.
    val isLoadingState = remember { mutableStateOf(false) }
    val isErrorState = remember { mutableStateOf(false) }
    val isRefreshingState = remember { mutableStateOf(false) }
    val refreshing = isRefreshingState.value
    // A pull only raises the flag. The refresh request itself is sent from the LaunchedEffect
    // below.
    val pullRefreshState = rememberPullRefreshState(refreshing, {
        isRefreshingState.value = true
    })
    val messageState = remember { mutableStateOf("") }
    /** show message **/
    if (messageState.value.isNotEmpty()) {
        showToast(messageState.value)
    }

    /** components parameters **/
    val showSheetState = remember { mutableStateOf(false) }
    val sheetContentState = remember { mutableStateOf(false) }
    val selectedAssetState = remember { mutableStateOf<SavingAsset?>(null) }
    val selectedItemState = remember { mutableStateOf<SavingAssetChild?>(null) }

    val titleState = remember { mutableStateOf(Defaults.empty()) }
    /** control loading for progress bar **/
    isLoadingState.value = savingItems is OutcomeLoading
    // The error flag is set for OutcomeIdle.
    isErrorState.value = savingItems is OutcomeIdle

    /** Effects **/
    LaunchedEffect(isRefreshingState.value) {
        if (isRefreshingState.value) {
            savingUIEvent(SavingMainUIEvent.Refresh)
        }
    }
    LaunchedEffect(savingItems) {
        // Any outcome other than OutcomeLoading ends the refresh indicator. Because the key is
        // savingItems, the flag clears only when a new outcome arrives.
        if (savingItems !is OutcomeLoading) {
            isRefreshingState.value = false
        }
    }
    /** screen content including UI, Sheet, ... **/
    Scaffold { paddingValues ->
        savingMainScreenContent(
            paddingValues = paddingValues,
            onBackButtonClicked = onBackButtonClicked,
            navigateToFAQ = navigateToFAQ,
            navigateToMySavingActivities = navigateToMySavingActivities,
            navigateToSavingCalculator = navigateToSavingCalculator,
            navigateToTrade = navigateToTrade,
            pullRefreshState = pullRefreshState,
            state = state,
            savingUIEvent = savingUIEvent,

            showSheetState = showSheetState,
            selectedItem = selectedItemState,
            selectedAsset = selectedAssetState,
            sheetContentState = sheetContentState,
            titleState = titleState,

            isErrorState = isErrorState,
            isLoadingState = isLoadingState,
            isRefreshingState = isRefreshingState
        )
    }
}
