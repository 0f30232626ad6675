/*
 * Shows the user's saving activities in a pull-to-refresh list below a summary card with wallet
 * balance and profits, and opens a redemption bottom sheet for a chosen item.
 * MySavingActivitiesScreen turns two Outcome inputs into local state. The first Empty outcome of
 * each sends a request through mySavingActivitiesUIEvent, a Success fills the card or the list,
 * and an Error becomes a one-shot toast. MySavingCardData reads the wallet summary from its own
 * view model and reports its mask flag upward through clickOnHide. DesignItemSavingActivities
 * draws each row and uses getStatusTheme for the status badge, while RedemptionDetail lays out one
 * item's amount with two rows stamped with the current time.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.bumptech.glide.Glide
import com.qualavia.date.DateUtils
import com.qualavia.portfolios.model.PortfolioSummery
import com.qualavia.saving.model.SavingActivityItem
import com.qualavia.saving.model.SavingProfit
import com.qualavia.saving.model.SavingStatusType
import com.qualavia.user.repository.UserRepositoryImp
import com.milarex.neobroker.R
import com.milarex.neobroker.showToast
import com.milarex.neobroker.components.MilarexMediumText as BodyText
import com.milarex.neobroker.components.MilarexSmallText as CaptionText
import com.milarex.neobroker.components.MilarexLargeText as LargeText
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexSmallTextSecondary as SmallCaptionText
import com.milarex.neobroker.components.MilarexTextBoxState
import com.milarex.neobroker.components.MilarexTitleText as TitleText
import com.milarex.neobroker.ui.home.widgets.MilarexAssetImage
import com.milarex.neobroker.ui.home.widgets.userWallet.HomeUserWalletViewModel
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import app.graphics.RectFUtils
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import kotlinx.coroutines.delay

/**
 * The two Outcome parameters are the only data inputs, and every reload goes out through
 * mySavingActivitiesUIEvent as GetMySavingActivitiesUIEvent or GetProfit. currentStatusType starts
 * at ACTIVE and nothing in this function changes it. So each request made here asks for ACTIVE
 * items, and every row is drawn with the redeem button.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun MySavingActivitiesScreen(
    navigateToBack: () -> Unit,
    mySavingActivitiesState: Outcome,
    profitsState: Outcome,
    mySavingActivitiesUIEvent: (SavingUiEvent) -> Unit,
    navigateToSavingHistory: () -> Unit
) {

    // skipPartiallyExpanded = true makes the redemption sheet open straight to full height instead
    // of stopping at a half-expanded state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // balance visibility
    val userViewModel: UserViewModel = hiltViewModel()
    // Drives both the indicator and the reload effect. It is set true by a pull or by the card's
    // refresh icon, and cleared by any new Outcome of either input or by the 3000 ms timeout
    // below.
    var refreshing by remember { mutableStateOf(false) }
    // Read once on first composition from the "maskBalanceOfUser" preference, defaulting to
    // visible when the key is absent. The cast requires the bound repository to be a
    // UserRepositoryImp; any other implementation throws ClassCastException here.
    var isBalanceMasked by remember {
        mutableStateOf(
            (userViewModel.userRepository as UserRepositoryImp).sharedPrefHelper.sharedPreferences
                .getBoolean("maskBalanceOfUser", false)
        )
    }
    var redemptionItem by remember { mutableStateOf<SavingActivityItem?>(null) }
    // The onRefresh lambda only flips refreshing. The requests themselves are sent by the
    // LaunchedEffect keyed on refreshing further down.
    val state = rememberPullRefreshState(refreshing, { refreshing = true })

    // A pending error message; non-empty means a toast is due on the next composition.
    var popupAvailabilityErrors by remember { mutableStateOf("") }
    // Stays null until the first profits Success, so the summary card is not drawn before that and
    // the list starts directly with the rows.
    var savingProfit by remember { mutableStateOf<SavingProfit?>(null) }
    // The row whose button was tapped. It is kept after the sheet closes and is replaced on the
    // next tap.
    var selectedItem by remember { mutableStateOf<SavingActivityItem?>(null) }
    // Replaced as a whole on each activities Success; an empty list leaves only the card on
    // screen.
    var savingActivities by remember { mutableStateOf(emptyList<SavingActivityItem>()) }
    var currentStatusType by remember { mutableStateOf(SavingStatusType.ACTIVE) }
    // Set by a row tap and cleared by dismissing the sheet or by a confirmed redemption.
    var showRedemptionSheet by remember { mutableStateOf(false) }
    var isRedemptionRequested by remember { mutableStateOf(false) }
    // The toast runs during composition, and SideEffect clears the message once that composition
    // is applied, so the following recompositions skip it. A later identical error still shows,
    // because the field went back to empty in between.
    if (popupAvailabilityErrors.isNotEmpty()) {
        showToast(popupAvailabilityErrors)
        SideEffect { popupAvailabilityErrors = "" }
    }
    // Created at screen scope and passed into the sheet, so the same instance is used each time
    // the sheet is opened.
    val redeemViewModel: RedeemMySavingViewModel = hiltViewModel()

    var isLoading by remember { mutableStateOf(false) }
    // Recomputed on every composition from both outcomes. For example, activities Success with
    // profits Loading still gives true and keeps the indicator spinning.
    isLoading = mySavingActivitiesState is OutcomeLoading || profitsState is OutcomeLoading

    // The timeout ends the pull-driven part of the indicator after 3000 ms even when no new
    // Outcome arrives. The effect is cancelled and restarted whenever refreshing changes.
    LaunchedEffect(refreshing) {
        if (refreshing) {
            delay(3000L)
            refreshing = false
        }
    }

    // Keyed on the state instance, so this runs once per new state object. Loading keeps the
    // last successful profit on screen; the first, empty state asks for the profits.
    LaunchedEffect(key1 = profitsState) {
        when (profitsState) {
            is OutcomeSuccess -> savingProfit = profitsState.data as SavingProfit
            is OutcomeError -> popupAvailabilityErrors = profitsState.exception
            is OutcomeEmpty -> mySavingActivitiesUIEvent(GetProfit)
            else -> Unit
        }
        // Because this line runs for every new profits state, even an Error ends a manual refresh.
        // The activities effect clears the flag too, whichever reply comes first.
        refreshing = false
    }

    // Any state, including Loading, also ends the manual refresh flag; the first, empty state asks
    // for the active items.
    LaunchedEffect(key1 = mySavingActivitiesState) {
        // Success replaces the whole list with the outcome's data. Loading leaves the old rows
        // visible until the next Success.
        when (mySavingActivitiesState) {
            is OutcomeSuccess -> @Suppress("UNCHECKED_CAST") savingActivities = mySavingActivitiesState.data as List<SavingActivityItem>
            is OutcomeError -> popupAvailabilityErrors = mySavingActivitiesState.exception
            is OutcomeEmpty -> mySavingActivitiesUIEvent(GetMySavingActivitiesUIEvent(currentStatusType))
            else -> Unit
        }
        // This means a Loading state emitted in answer to the pull also clears refreshing, and the
        // indicator then stays on only through isLoading.
        refreshing = false
    }
    // A pull asks for the items and the profits again.
    LaunchedEffect(refreshing) {
        if (refreshing) {
            // Both effects keyed on refreshing start together when it turns true. This one sends
            // the activities request before the profits request, and their replies come back as
            // separate Outcome changes.
            mySavingActivitiesUIEvent(GetMySavingActivitiesUIEvent(currentStatusType))
            mySavingActivitiesUIEvent(GetProfit)
        }
    }

    // The Box stacks the list under the indicator, and pullRefresh(state) lets a downward drag on
    // the list call the onRefresh lambda.
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .pullRefresh(state)
        ) {
            // The first item is the card, which is skipped while savingProfit is null, followed by
            // one row per activity.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    // clickOnHide copies the card's own mask flag into this screen's
                    // isBalanceMasked, so the rows mask and unmask together with the card.
                    savingProfit?.let { profit ->
                        MySavingCardData(
                            savingProfit = profit,
                            historyClicked = navigateToSavingHistory,
                            clickOnRefresh = { refreshing = true },
                            clickOnHide = { isBalanceMasked = it }
                        )
                    }
                }
                // Each row gets the screen's mask flag and status type. When the row calls back,
                // the item is stored and the sheet is opened.
                items(savingActivities) { item ->
                    DesignItemSavingActivities(
                        isBalanceMasked = isBalanceMasked,
                        savingStatusType = currentStatusType,
                        data = item,
                        clickOnButton = {
                            selectedItem = it
                            showRedemptionSheet = true
                        }
                    )
                }
            }
            // Spins for either a manual refresh or a Loading outcome of either input.
            PullRefreshIndicator(
                refreshing || isLoading,
                state,
                Modifier.align(Alignment.TopCenter)
            )
        }
        if (showRedemptionSheet) {
            // The takeIf check is what makes the assetInfo!! below hold. An item without assetInfo
            // opens no sheet.
            selectedItem?.takeIf { it.assetInfo != null }?.let { item ->
                ModalBottomSheet(
                    onDismissRequest = { showRedemptionSheet = false },
                    sheetState = sheetState
                ) {
                    // Only the item's subscription id reaches the view model; a confirmed
                    // redemption closes the sheet and reloads the items and the profits.
                    BottomSheetRedemptionMySavingActivities(redeemViewModel, item.assetInfo!!, item) {
                        showRedemptionSheet = false
                        mySavingActivitiesUIEvent(GetMySavingActivitiesUIEvent(currentStatusType))
                        mySavingActivitiesUIEvent(GetProfit)
                    }
                }
            }
        }
    }
}

/**
 * A summary card showing the balance from the wallet view model's portfolio summary, plus today's
 * and total profit from savingProfit. It keeps its own mask flag, read from the same
 * "maskBalanceOfUser" preference. The eye icon flips only this local flag, which then reaches the
 * parent through clickOnHide on each composition. The refresh icon only calls clickOnRefresh. The
 * card requests the portfolio summary itself when the wallet state is Empty.
 */
@Composable
fun MySavingCardData(
    userViewModel: UserViewModel = hiltViewModel(),

    walletViewModel: HomeUserWalletViewModel = hiltViewModel(),
    savingProfit: SavingProfit,

    historyClicked: () -> Unit,
    clickOnRefresh: () -> Unit,
    clickOnHide: (Boolean) -> Unit,

    ) {
    // A separate copy of the preference from the one held by the screen. Both start from the same
    // stored value, and this one is the source of truth after a toggle.
    var isBalanceMasked by remember {
        mutableStateOf(
            (userViewModel.userRepository as UserRepositoryImp).sharedPrefHelper.sharedPreferences
                .getBoolean("maskBalanceOfUser", false)
        )
    }
    // The current wallet outcome, read on each composition; the effect below is keyed on this
    // value.
    val walletState = walletViewModel.portfolioSummeryState.value
    // Holds the last summary delivered by a Success. The safe cast leaves it null when the data
    // has another type, and the balance text then shows empty.
    val summeryOfPortfolio = remember { mutableStateOf<PortfolioSummery?>(null) }
    val isRefreshRequested = remember { mutableStateOf(false) }
    // Uses the same one-shot toast pattern as the screen: it is shown during composition and
    // cleared by SideEffect after that composition is applied.
    val popupErrors = remember { mutableStateOf("") }

    if (popupErrors.value.isNotEmpty()) {
        showToast(popupErrors.value)
        SideEffect { popupErrors.value = "" }
    }

    // request update
    if (isRefreshRequested.value) {
        walletViewModel.getUserPortfolioSummery()
    }

    // save mask balance
    clickOnHide(isBalanceMasked)

    // An Empty state triggers a fetch. Loading keeps the previous summary, and Error only sets the
    // toast, so the balance keeps showing its last value.
    LaunchedEffect(walletState) {
        when (walletState) {
            is OutcomeSuccess -> summeryOfPortfolio.value = walletState.data as? PortfolioSummery
            is OutcomeError -> popupErrors.value = walletState.exception
            is OutcomeEmpty -> walletViewModel.getUserPortfolioSummery()
            else -> Unit
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = LocalCustomColors.current.cardBackgroundLight)
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        // A fixed dark three-stop gradient with 16 dp rounded corners, drawn the same under any
        // theme colors.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        listOf(Color(0xFF131313), Color(0xFF191919), Color(0xFF242424))
                    ),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(
                    start = 8.dp, top = 16.dp, end = 8.dp, bottom = 20.dp
                ),
            verticalArrangement = Arrangement.Center
        ) {
            // Wallet title with balance visibility and history link
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TitleText(text = stringResource(2131886918))
                    // Shows the hide or show glyph for the current flag. A tap flips the flag, and
                    // the next composition passes the new value up through clickOnHide.
                    MilarexIcon(
                        modifier = Modifier.padding(start = 4.dp),
                        iconRes = if (isBalanceMasked) LocalCustomIcons.current.icAcmeHidePassword
                        else LocalCustomIcons.current.icAcmeShowPassword,
                        width = 16.dp,
                        height = 16.dp,
                        onClick = {
                            isBalanceMasked = !isBalanceMasked
                        }
                    )
                }
                // The whole label-and-arrow group is clickable and opens the saving history.
                Row(
                    modifier = Modifier.clickable { historyClicked() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CaptionText(text = stringResource(2131886455))
                    MilarexIcon(
                        iconRes = R.drawable.ic_arrow_left_small_gray,
                        width = 24.dp
                    )
                }
            }

            // Balance IRR and refresh
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When masked it shows six asterisks. Otherwise it shows the balance IRR
                    // string, or nothing while the summary is still null.
                    LargeText(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = if (isBalanceMasked) "******"
                        else summeryOfPortfolio.value?.getBalanceIRR() ?: ""
                    )
                    CaptionText(text = stringResource(2131886861))
                }
                // Only signals the parent, which sets its refreshing flag and sends the activities
                // and profits requests.
                MilarexIcon(
                    modifier = Modifier.padding(start = 8.dp),
                    iconRes = R.drawable.icons_refresh,
                    width = 16.dp,
                    height = 16.dp,
                    onClick = { clickOnRefresh() }
                )
            }

            // Profits
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Profit in 30 days
                Row(modifier = Modifier.weight(1f)) {
                    MilarexIcon(iconRes = LocalCustomIcons.current.icAcmeTodayProfit)
                    Column {
                        SmallCaptionText(text = stringResource(2131886912))
                        // Both profit texts use the same format call with a fixed first argument
                        // of 0, while the rows pass the asset precision. The result fills the
                        // placeholder of one shared string resource.
                        CaptionText(
                            modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                            text = if (isBalanceMasked) "******"
                            else stringResource(2131886863, RectFUtils.formatDecimal(0, 14, savingProfit.todayProfit))
                        )
                    }
                }
                // Profit in all days
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MilarexIcon(iconRes = LocalCustomIcons.current.icAcmeTotalProfit)
                    Column {
                        SmallCaptionText(text = stringResource(2131886914))
                        CaptionText(
                            modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                            text = if (isBalanceMasked) "******"
                            else stringResource(2131886863, RectFUtils.formatDecimal(0, 14, savingProfit.historyProfit))
                        )
                    }
                }
            }
        }
    }
}

/**
 * One activity row: a header with icon, translated asset name and status badge, then three
 * equal-weight columns, a redeem button for ACTIVE status, and a divider. Amount, current value
 * and profit are masked, while the dates and duration are not. The current value is amount +
 * profit, so amount 100 with profit 2.5 shows 102.5 at the asset precision.
 */
@Composable
fun DesignItemSavingActivities(
    isBalanceMasked: Boolean = false,
    savingStatusType: SavingStatusType?,
    data: SavingActivityItem,
    clickOnButton: (SavingActivityItem) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = LocalCustomColors.current.cardBackgroundLight)
            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
    ) {
        // Icon, asset name and status
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null assetInfo gives an empty asset string and an empty name, and the precision
            // falls back to 0 further down.
            val assetUrl = data.assetInfo?.asset ?: ""
            MilarexAssetImage(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                requestManager = Glide.with(LocalContext.current),
                asset = assetUrl
            )
            BodyText(
                modifier = Modifier.padding(start = 8.dp),
                text = data.assetInfo?.assetTranslate ?: ""
            )
            // The status text comes from the item through the current context, and getStatusTheme
            // picks the badge colors by comparing against that text.
            getStatusTheme(data.getStatusText(LocalContext.current))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // Saved amount and start date
            Column(modifier = Modifier.weight(0.5f)) {
                CaptionText(
                    text = stringResource(2131886144),
                    color = MaterialTheme.colorScheme.outline
                )
                BodyText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = if (isBalanceMasked) "******"
                    else "${RectFUtils.formatDecimal(data.assetInfo?.precision ?: 0, 14, data.amount)} ${data.assetInfo?.assetTranslate}"
                )
                CaptionText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(2131886900),
                    color = MaterialTheme.colorScheme.outline
                )
                BodyText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = DateUtils.formatDateString(data.startAt, "yyyy-MM-dd")
                )
            }

            // Duration and end date
            Column(modifier = Modifier.weight(0.5f)) {
                CaptionText(
                    text = stringResource(2131886334),
                    color = MaterialTheme.colorScheme.outline
                )
                BodyText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = data.duration.toString()
                )
                CaptionText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(2131886825),
                    color = MaterialTheme.colorScheme.outline
                )
                // A null endAt is shown as "--" instead of a date.
                BodyText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = data.endAt?.let { DateUtils.formatDateString(it, "yyyy-MM-dd") } ?: "--"
                )
            }

            // Current value and profit
            Column(modifier = Modifier.weight(0.5f)) {
                CaptionText(
                    text = stringResource(2131886147),
                    color = MaterialTheme.colorScheme.outline
                )
                // Current value is the sum of amount and profit, formatted with the same precision
                // as the amount.
                BodyText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = if (isBalanceMasked) "******" else RectFUtils.formatDecimal(data.assetInfo?.precision ?: 0, 14, data.amount + data.profit)
                )
                CaptionText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(2131886803),
                    color = MaterialTheme.colorScheme.outline
                )
                // A profit of exactly 0.0 counts as a gain and is drawn green; only negative
                // values are drawn red.
                BodyText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = if (isBalanceMasked) "******"
                    else "${RectFUtils.formatDecimal(data.assetInfo?.precision ?: 0, 14, data.profit)} ${data.assetInfo?.assetTranslate}",
                    color = if (data.profit >= 0.0) LocalCustomColors.current.greenText
                    else LocalCustomColors.current.redText
                )
            }
        }

        // Compares the screen's selected status type, not the item's own status. A redemptionTime
        // that is already set greys the button, and the tap goes through ClickButtonAction built
        // from the item and the callback.
        if (savingStatusType == SavingStatusType.ACTIVE) {
            val buttonText = stringResource(2131886824)
            MilarexButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                text = buttonText,
                containerColor = if (data.redemptionTime != null) LocalCustomColors.current.unselectedItemColor
                else MaterialTheme.colorScheme.primary,
                onClick = { ClickButtonAction(data, clickOnButton).invoke() }
            )
        }

        MilarexDivider(modifier = Modifier.padding(vertical = 20.dp))
    }
}

/**
 * A card with the item's amount and two timeline rows, each marked by an 8 dp dot. Both rows show
 * the current time from DateUtils at composition, one in the default form and one as "yyyy-MM-dd
 * HH:mm", rather than any date taken from the item. A 100 dp spacer separates the two rows.
 */
@Composable
fun RedemptionDetail(
    mainModifier: Modifier = Modifier,
    item: SavingActivityItem
) {
    Column(
        modifier = mainModifier
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant,
                shape = RoundedCornerShape(8.dp)
            )
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SmallCaptionText(
                text = stringResource(2131886916),
                color = MaterialTheme.colorScheme.outline
            )
            // Formatted the same way as the amount in the list rows, using the asset precision and
            // falling back to 0 when assetInfo is null.
            BodyText(
                text = "${RectFUtils.formatDecimal(item.assetInfo?.precision ?: 0, 14, item.amount)} ${item.assetInfo?.assetTranslate}"
            )
        }
        MilarexDivider()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                )
                TitleText(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(2131886898),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            // Evaluated on each composition, so the shown time moves forward whenever the card
            // recomposes.
            BodyText(text = DateUtils.getCurrentDate().toString())
        }
        SmallCaptionText(
            modifier = Modifier.padding(start = 12.dp, top = 4.dp),
            text = stringResource(2131886886),
            color = MaterialTheme.colorScheme.outline
        )
        Spacer(modifier = Modifier.height(100.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(LocalCustomColors.current.yellowText, CircleShape)
                )
                TitleText(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(2131886881),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            BodyText(text = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm").toString())
        }
    }
}

/**
 * A badge for a localized status string. Colors are picked by comparing the text with string
 * resources resolved through the current context, so the status must come from the same locale's
 * resources. DesignItemSavingActivities passes text from getStatusText with that same context.
 * Four strings give yellow, two give green, and every other text, including unmatched ones, gives
 * red.
 */
@Composable
fun getStatusTheme(
    status: String
) {
    val context = LocalContext.current
    // Init state, kept per status, so a row that is handed another item shows that item's status
    val statusName = remember(status) { mutableStateOf(status) }
    // Remembered, but rewritten by the branches below on every composition before they are used,
    // so the colors always match the current status.
    val mainColor = remember { mutableStateOf(Color.Unspecified) }
    val textColor = remember { mutableStateOf(Color.Unspecified) }

    // Get Theme By State Messages
    if (status == context.getString(2131886906)
        || status == context.getString(2131886907)
        || status == context.getString(2131886908)
        || status == context.getString(2131886905)) {
        // Warning Colors
        textColor.value = LocalCustomColors.current.yellowText
        mainColor.value = LocalCustomColors.current.yellowHighlightBackground
    } else if (status == context.getString(2131886902) || status == context.getString(2131886904)) {

        // Pending
        textColor.value = LocalCustomColors.current.greenText
        mainColor.value = LocalCustomColors.current.greenHighlightBackground

    } else if (status == context.getString(2131886903) || status == context.getString(2131886901)) {

        textColor.value = LocalCustomColors.current.redText
        mainColor.value = LocalCustomColors.current.redHighlightBackground

    } else {

        textColor.value = LocalCustomColors.current.redText
        mainColor.value = LocalCustomColors.current.redHighlightBackground
    }

    // The badge text comes from statusName, which the remember(status) key resets whenever a
    // different status string is passed.
    MilarexTextBoxState(
        modifier = Modifier.padding(start = 8.dp),
        text = statusName.value,
        textColor = textColor.value,
        backgroundColor = mainColor.value
    )
}
