/*
 * Builds the referral screen in Jetpack Compose. ReferralScreen provides the current Context
 * through LocalMyContext, then calls ParallaxEffect, which gets a Hilt view model, keeps screen
 * state in remembered holders and starts the loading effects. ParallaxEffect hands that state to a
 * Scaffold and, while showQr is true, to a modal QR sheet. The holders are passed as MutableState
 * objects rather than values, so the functions that receive them can update them in place.
 * ReferralHistoryView stacks a header, tabs and a pager; the last two composables are small row
 * building blocks.
 */
package com.milarex.neobroker.ui.referral

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualavia.referral.model.YourReferralAccount
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTabs
import com.milarex.neobroker.ui.widgets.MilarexIcon
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ParallaxEffect(onBackButtonClicked: () -> Unit) {
    val viewModel: ReferralViewModel = hiltViewModel()
    // The view model's states are read once per composition, and the LaunchedEffect keys below
    // compare these snapshots to decide whether to rerun.
    val referralState = viewModel.referralState.value
    val accountingState = viewModel.accountingState.value
    val referralListState = viewModel.referralListState.value

    // The plan's trade share (the commission base) and the links made out of those allowed.
    val tradeShare = remember { mutableStateOf(0) }
    val numberOfAvailableReferrals = remember { mutableStateOf(0) }
    val totalOfAvailableReferrals = remember { mutableStateOf(0) }
    // Stays null until the referral list handler stores an account, which is why
    // ReferralHistoryView takes a nullable account.
    val dataList = remember { mutableStateOf<YourReferralAccount?>(null) }

    // Typed as ImmutableList to match the listOfTabs parameter of ReferralHistoryView; the order
    // here is the order of the tabs and pager pages.
    val tabs = persistentListOf(
        stringResource(id = R.string.campaigns),
        stringResource(id = R.string.referrals),
        stringResource(id = R.string.reports)
    )
    // rememberPagerState takes its page count as a lambda, so the helper returns the function the
    // pager calls for the count.
    val pagerState = rememberPagerState(pageCount = ParallaxEffectPagerPageCount(tabs))
    // Starts at 0, matching the pager's default first page.
    val tabSelectedIndex = remember { mutableIntStateOf(0) }

    val showBottomSheet = remember { mutableStateOf(false) }
    val showQr = remember {
        mutableStateOf(false)
    }
    val selectedQRCode = remember { mutableStateOf<String?>(null) }
    // With skipPartiallyExpanded the sheet has no half-open stop and opens fully. The same state
    // object is shared by the create sheet in the content and by the QR sheet below.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, so it runs once each time this composable enters composition: the user's
    // info (then the account with its trade share) and the referral count.
    LaunchedEffect(Unit) {
        ParallaxEffectLoadData(viewModel)
    }
    // Each rerun when its state changes; only Success is taken, so while loading or after a
    // failure the values keep their last ones (0 at first).
    LaunchedEffect(referralState) {
        ParallaxEffectUserInfoHandler(referralState, viewModel, tradeShare)
    }
    LaunchedEffect(accountingState) {
        ParallaxEffectReferralCountHandler(accountingState, numberOfAvailableReferrals, totalOfAvailableReferrals)
    }
    LaunchedEffect(referralListState) {
        ParallaxEffectYourReferralAccountHandler(referralListState, dataList)
    }

    // remember has no keys, so these lambdas are built once. They stay valid because the holders
    // they capture are themselves remembered and keep their identity.
    val openQRScreen = remember { ParallaxEffectShowQrSheet(selectedQRCode, showQr) }
    val openCreateReferralBottomSheet = remember { ParallaxEffectShowCreateSheet(showBottomSheet) }
    // Reloads the account with the trade share stored by the user info handler.
    val refreshList = remember { ParallaxEffectRefreshAction(viewModel, tradeShare) }
    // topBar and content take composable lambdas, so each helper returns one instead of drawing
    // directly.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = ParallaxEffectToolbar(onBackButtonClicked),
        content = ParallaxEffectContent(
            dataList,
            pagerState,
            tabs,
            tradeShare,
            numberOfAvailableReferrals,
            totalOfAvailableReferrals,
            tabSelectedIndex,
            openQRScreen,
            openCreateReferralBottomSheet,
            showBottomSheet,
            sheetState,
            refreshList
        ))
    // Drawn after the Scaffold, so the QR sheet sits on top of the screen. Dismissing it goes
    // through the hide helper.
    if (showQr.value) {
        val containerColor = MaterialTheme.colorScheme.background
        ModalBottomSheet(
            onDismissRequest = ParallaxEffectHideQrSheet(showQr),
            sheetState = sheetState,
            containerColor = containerColor,
            content = ParallaxEffectQrSheetContent(selectedQRCode)
        )
    }
}

@Composable
fun ReferralHistoryView(
    account: YourReferralAccount?,
    token: Int,
    currency: Int,
    paymentStatus: Int,
    pagerState: PagerState,
    tabSelectedIndex: Int,
    listOfTabs: ImmutableList<String>,
    onQRButtonClicked: (String) -> Unit
) {
    // Padding comes after verticalScroll, so the 64dp is inside the scrolled content and scrolls
    // with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 64.dp)
    ) {
        CollapsedHeaderContent(
            Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            account,
            token,
            currency,
            paymentStatus
        )
        // Gives the tab area the theme background behind the tabs and pages.
        Box(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(8.dp))
                MilarexTabs(
                    pagerState = pagerState,
                    selectedIndex = tabSelectedIndex,
                    tabs = listOfTabs,
                    selectedItem = ReferralHistoryViewIntInit
                )
                TabContent(pagerState = pagerState, onQRButtonClicked = onQRButtonClicked)
            }
        }
    }
}

@Composable
fun ReferralScreen(onBackButtonClicked: () -> Unit) {
    // Everything below this point can read LocalMyContext; reading it outside this provider hits
    // the error default at the bottom.
    CompositionLocalProvider(LocalMyContext provides LocalContext.current) {
        ParallaxEffect(onBackButtonClicked)
    }
}

@Composable
fun RowWithIconText(@DrawableRes iconId: Int, text: String, onClick: (String) -> Unit = {}) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            MilarexIcon(Modifier.clickable { onClick(text) }, iconId, 24.dp, 24.dp)
            Spacer(modifier = Modifier.width(8.dp))
            MilarexMediumText(text = text)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabContent(
    pagerState: PagerState,
    onQRButtonClicked: (String) -> Unit
) {
    HorizontalPager(
        state = pagerState,
        pageContent = TabContentPageContent(onQRButtonClicked)
    )
}

@Composable
fun YourReferralAccountDetailItem(modifier: Modifier, title: String, value: String) {

    // SpaceBetween puts the title at the start and the value at the end, but only across whatever
    // width the caller's modifier gives. Without a width the two texts sit side by side.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MilarexSmallTextSecondary(text = title)
        MilarexSmallText(text = value)
    }
}

/**
 * A static local: changing the provided value recomposes the whole provided subtree instead of
 * tracking each read. The default calls error, so a read with no provider throws
 * IllegalStateException.
 */
val LocalMyContext = staticCompositionLocalOf<Context> {
    error("No context")
}
