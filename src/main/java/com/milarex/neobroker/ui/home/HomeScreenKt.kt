/*
 * Builds the home screen in Compose, along with its two groups of action cards. HomeScreen gathers
 * state from the home, user, market and activity message view models. It starts effects that load
 * contents, market data, the user and the unread count, and lays the results out in one lazy list
 * with a sticky header, followed by an optional bottom sheet of messages. The State holders it
 * creates are shared with the header and with the user and count helpers, so the screen recomposes
 * when those holders change. The action composables forward taps with the login status read at tap
 * time.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.common.model.user.User
import com.qualavia.content.model.ContentMedia
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.user.repository.UserRepositoryImp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.activityMessages.ActivityMessagesViewModel
import com.milarex.neobroker.ui.activityMessages.BottomSheetActivityMessages
import com.milarex.neobroker.ui.home.widgets.ListTitlesView
import com.milarex.neobroker.ui.home.widgets.RoundedGrayCardWithIconAndText
import com.milarex.neobroker.ui.home.widgets.userWallet.HomeUserWalletView
import com.milarex.neobroker.ui.market.MarketImageSlider
import com.milarex.neobroker.ui.market.MarketViewModel
import com.milarex.neobroker.ui.market.filterAndSortAssetTokens
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess
import app.state.Success

/**
 * Shows one dark card, clipped to 8 dp rounded corners, holding a full-width clickable area.
 */
@Composable
fun HomeActionsVIew(
    modifier: Modifier,
    userViewModel: UserViewModel,
    navigateToReferral: (Boolean) -> Unit,
    navigateToWallet: (Boolean) -> Unit,
    navigateToCollateral: (Boolean) -> Unit,
    navigateToSaving: (Boolean) -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp)),
        colors = CardDefaults.cardColors(containerColor = LocalCustomColors.current.cardBackgroundDark)
    ) {
        // isLoggedIn is read when the card is tapped, not when it is composed, so the flag passed
        // on reflects the login at tap time.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { navigateToReferral(userViewModel.isLoggedIn()) }
        ) {
            // The card's label, so that it shows and can be tapped.
            MilarexMediumText(text = stringResource(R.string.referral), modifier = Modifier.padding(16.dp))
        }
    }
}

/**
 * Navigation is left entirely to the callbacks; the view model parameters default to Hilt
 * instances from the current view model store owner.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun HomeScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    activityMessagesViewModel: ActivityMessagesViewModel = hiltViewModel(),
    navigateToProfile: () -> Unit,
    navigateToSupport: (String) -> Unit,
    navigateToSymbolDetail: (String) -> Unit,
    navigateToReferral: (Boolean) -> Unit,
    navigateToWallet: (Boolean) -> Unit,
    navigateToMarket: (Boolean) -> Unit,
    navigateToCollateral: (Boolean) -> Unit,
    navigateToActivityMessages: () -> Unit,
    navigateToSaving: (Boolean) -> Unit,
    navigateToWebView: (String, String) -> Unit
) {
    // Unlike the home and activity message view models, this one is not a parameter, so it always
    // comes from hiltViewModel and cannot be passed in.
    val userViewModel: UserViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Skipping the partial state makes the message sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Each State object is kept alongside its delegate because the object itself is passed to
    // helpers that read or write it.
    val userOutcomeState = remember { mutableStateOf<Outcome?>(OutcomeEmpty) }
    var userOutcome by userOutcomeState
    val selectedItemState = remember { mutableStateOf<User?>(null) }
    var selectedItem by selectedItemState
    val isInitializedState = remember { mutableStateOf(false) }
    var isInitialized by isInitializedState

    val marketViewModel: MarketViewModel = hiltViewModel()
    // Holds the market list result that feeds the rows at the end of the list; it is collected
    // with collectAsState, which is not lifecycle-aware.
    val marketState = marketViewModel.errorState.collectAsState()

    val homeTitle = stringResource(R.string.title_home)
    val uiStateHome = viewModel.contentsState.collectAsStateWithLifecycle()
    val showSheetState = remember { mutableStateOf(false) }
    var showSheet by showSheetState
    // These start empty and false, so no banner item is in the list until a successful contents
    // state with media arrives.
    var slideshowMedia by remember { mutableStateOf(emptyList<ContentMedia>()) }
    var hasSlideshow by remember { mutableStateOf(false) }
    val toastMessageState = remember { mutableStateOf("") }
    var toastMessage by toastMessageState
    // This runs during composition; the message is cleared once the composition is applied, so the
    // toast is shown once.
    if (toastMessage.isNotEmpty()) {
        showToast(toastMessage)
        SideEffect { toastMessage = "" }
    }
    // Read once from shared preferences under mask_email, defaulting to false; the cast requires
    // the user repository to be a UserRepositoryImp, or it throws.
    var maskEmail by remember {
        mutableStateOf(
            (userViewModel.userRepository as UserRepositoryImp).sharedPrefHelper.sharedPreferences.getBoolean("mask_email", false)
        )
    }

    val notificationsState = activityMessagesViewModel.notificationsState.collectAsStateWithLifecycle()
    val unreadCountState = remember { mutableStateOf("") }
    var unreadCount by unreadCountState
    // HomeScreenNotificationCount turns this outcome into the display string inside an effect.
    val unreadCountOutcome = activityMessagesViewModel.unreadCountState.collectAsStateWithLifecycle()

    // Each new notifications state clears any pending toast message.
    LaunchedEffect(notificationsState.value) {
        toastMessage = ""
    }
    LaunchedEffect(uiStateHome.value) {
        // Runs on first composition and again on every change of the contents state, including a
        // switch to loading.
        marketViewModel.getContents()
    }
    // The home banners are the slideshow media of a successful contents state; other states keep
    // the last ones.
    LaunchedEffect(uiStateHome.value) {
        (uiStateHome.value as? OutcomeSuccess)?.let {
            // Unchecked cast; it relies on the contents collector putting a list of media into its
            // success outcome.
            slideshowMedia = it.data as List<ContentMedia>
            hasSlideshow = slideshowMedia.isNotEmpty()
        }
    }
    // The user outcome, the user and the loaded flag follow the user view model; a loaded user
    // asks for the unread message count.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the user flow starts once when the screen enters composition and is
        // cancelled when it leaves.
        HomeScreenUserFlow(lifecycleOwner, userViewModel, activityMessagesViewModel, userOutcomeState, selectedItemState, isInitializedState, toastMessageState)
    }
    LaunchedEffect(unreadCountOutcome.value) {
        // Keyed on the outcome, so each new unread count outcome cancels the previous run and
        // starts another.
        HomeScreenNotificationCount(unreadCountOutcome, unreadCountState, toastMessageState)
    }
    LaunchedEffect(Unit) {
        // Asks the user view model once per entry into composition to check the login.
        userViewModel.checkUserLogged()
    }

    // Remembered so the scroll position survives recompositions.
    val listState = rememberLazyListState()
    Scaffold { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            state = listState
        ) {
            // Items are laid out in order: the user header, the banners, the wallet summary, the
            // wallet and market row, the referral card, then the market list.
            stickyHeader {
                // Built anew on every recomposition of the header and invoked at once. It receives
                // the State objects rather than their values, including showSheetState, which
                // controls the message sheet.
                HomeScreenStickyHeaderContent(
                    userViewModel = userViewModel,
                    navigateToProfile = navigateToProfile,
                    navigateToSupport = navigateToSupport,
                    helpAndSupportTitle = stringResource(R.string.help),
                    userDelegate = userOutcomeState,
                    unreadNotificationCountDelegate = unreadCountState,
                    showHideUserInfoDelegate = isInitializedState,
                    isShowActivityMessageDialogDelegate = showSheetState
                ).invoke()
            }
            // The banner item exists only while hasSlideshow is true, so an empty media list
            // removes it.
            if (hasSlideshow) {
                item {
                    // Banner taps go through HomeBannerClickListener, which receives the web view
                    // navigation callback.
                    MarketImageSlider(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
                        imageSliderContent = slideshowMedia,
                        onItemClickListener = HomeBannerClickListener(navigateToWebView)
                    )
                }
            }
            // The wallet summary, for a loaded (signed-in) user; its actions lead to the wallet tab.
            if (isInitialized) {
                item {
                    // History, deposit and withdraw all open the wallet with true, unlike the
                    // action cards, which pass isLoggedIn.
                    HomeUserWalletView(
                        historyClicked = { navigateToWallet(true) },
                        depositClicked = { navigateToWallet(true) },
                        withdrawClicked = { navigateToWallet(true) },
                        hideClicked = {},
                        refreshClicked = {}
                    )
                }
            }
            item {
                // Two equal cards for wallet and market, each passing the login status to its
                // callback.
                HomeTopActionsView(
                    modifier = Modifier,
                    userViewModel = userViewModel,
                    navigateToWallet = navigateToWallet,
                    navigateToMarket = navigateToMarket
                )
            }
            item {
                HomeActionsVIew(
                    modifier = Modifier,
                    userViewModel = userViewModel,
                    navigateToReferral = navigateToReferral,
                    navigateToWallet = navigateToWallet,
                    navigateToCollateral = navigateToCollateral,
                    navigateToSaving = navigateToSaving
                )
            }
            // The market list: on success the view model's combined list, filtered and sorted as
            // on the market screen.
            val marketItems = ((marketState.value as? Success)?.data as List<SymbolsItem>?)?.filterAndSortAssetTokens()
            // This is null when the market state is not Success or holds no data, and then neither
            // the title nor any rows appear. An empty list still shows the title.
            if (marketItems != null) {
                item { ListTitlesView() }
                // Each row reports its item to the lambda, which passes only the symbol on.
                items(marketItems) { symbolsItem ->
                    RoundedGrayCardWithIconAndText(
                        symbolsItem = symbolsItem,
                        navigateToSymbolDetail = { navigateToSymbolDetail(it.symbol) }
                    )
                }
            }
        }
        // The sheet is composed beside the list inside the Scaffold content and is removed when a
        // dismiss sets showSheet to false.
        if (showSheet) {
            ModalBottomSheet(
                onDismissRequest = { showSheet = false },
                sheetState = sheetState
            ) {
                // The latest messages, read all, and "show all" to the paged list.
                LaunchedEffect(Unit) { activityMessagesViewModel.getNotifications() }
                // The sheet content leaves composition when closed, so the notifications are
                // fetched again each time the sheet opens.
                BottomSheetActivityMessages(activityMessagesViewModel, clickOnShowAll = navigateToActivityMessages)
            }
        }
    }
}

/**
 * Lays out an 80 dp row of two equal-width dark rounded cards, 16 dp apart. Each card is a
 * clickable area with no content that calls its callback with the login status at tap time.
 */
@Composable
fun HomeTopActionsView(
    modifier: Modifier,
    userViewModel: UserViewModel,
    navigateToWallet: (Boolean) -> Unit,
    navigateToMarket: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .height(80.dp)
            .fillMaxWidth()
    ) {
        // The weight splits the width left after the spacer evenly between the two cards.
        Card(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp)),
            colors = CardDefaults.cardColors(containerColor = LocalCustomColors.current.cardBackgroundDark)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { navigateToWallet(userViewModel.isLoggedIn()) }
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Card(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp)),
            colors = CardDefaults.cardColors(containerColor = LocalCustomColors.current.cardBackgroundDark)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { navigateToMarket(userViewModel.isLoggedIn()) }
            )
        }
    }
}
