/*
 * Renders the screen that lists a user's saved bank accounts, split into sheba (IBAN) accounts and
 * cards. BankAccountsScreen holds a two-tab row kept in step with a horizontal pager, and passes
 * each page its Outcome states and event callbacks unchanged. The list screens draw each account
 * with AccountItemDesign, which adds a SetStatus chip when the account has a status.
 * BottomSheetDeleteConfirmation builds a sheet with a title, an explanation and one confirm
 * button, worded by account type.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexTextBoxState
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.ui.home.widgets.MilarexGlideImage
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import app.state.Outcome
import com.milarex.neobroker.ui.bankaccounts.card.BankCardAccountsScreen
import com.milarex.neobroker.ui.bankaccounts.card.CardAccountEvent
import com.milarex.neobroker.ui.bankaccounts.sheba.BankShebaAccountsScreen
import com.milarex.neobroker.ui.bankaccounts.sheba.ShebaAccountEvent

/**
 * Draws one account row: logo, bank name, an optional status chip, a delete icon and then the
 * number on its own line. It reads the logo, name and number prefix from the item according to
 * type.
 */
@Composable
fun AccountItemDesign(
    type: AccountTypes,
    item: TetherLandCard,
    clickOnDeleteItem: (TetherLandCard) -> Unit,
) {

    // These remembered values are reassigned on every composition from the current item. When a
    // lookup returns null, the value is not cleared. It keeps what it held before, which is an
    // empty string on first composition.
    var bankLogo by remember { mutableStateOf("") }
    var bankName by remember { mutableStateOf("") }
    var number by remember { mutableStateOf("") }

    // CARD uses the card-number lookups. Every other type takes the IBAN branch.
    if (type == AccountTypes.CARD) {
        item.bankLogoURLWithCardNumber?.let {
            bankLogo = it
        }
        item.getBankNameWithCardNumber(LocalContext.current)?.let {
            bankName = it
        }
        number = item.number
    } else {
        item.bankLogoURLWithIbanNumber?.let {
            bankLogo = it
        }
        item.getBankNameWithIbanNumber(LocalContext.current)?.let {
            bankName = it
        }
        // The stored IBAN number has no country prefix, so it is added here for display. A stored
        // "123" is shown as "IR123".
        number = "IR" + item.number
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pushes the bank info to one edge and the delete icon to the other. Which
        // edge is which follows the current layout direction.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.Bottom) {
                MilarexGlideImage(
                    url = bankLogo,
                    requestManager = Glide.with(LocalContext.current),
                    modifier = Modifier
                        .padding(2.dp)
                        .width(20.dp)
                        .height(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                MilarexLargeText(bankName)
                // The spacer and chip are composed only when the item has a status. Without one,
                // the row ends at the bank name.
                item.status?.let {
                    Spacer(modifier = Modifier.width(8.dp))
                    SetStatus(status = it)
                }
            }
            // The callback receives the whole item. The caller decides what deleting means, such
            // as opening a confirmation.
            MilarexIcon(
                iconRes = LocalCustomIcons.current.icAcmeDelete,
                width = 24.dp,
                height = 24.dp,
                onClick = { clickOnDeleteItem(item) }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // This weighted spacer takes up the free width, so the number sits at the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // Account numbers are always laid out left to right
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                MilarexMediumText(text = number)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        MilarexDivider()
    }
}

/**
 * Hosts the sheba and card account lists as two pages, switched by tabs or by swiping. All account
 * states and events pass straight through to the page screens.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BankAccountsScreen(
    navigateToAddSheba: () -> Unit,
    navigateToAddCard: () -> Unit,
    navigateToBack: () -> Unit,
    shebaAccountsState: Outcome,
    deleteShebaItemState: Outcome,
    shebaAccountUIEvent: (ShebaAccountEvent) -> Unit,
    cardAccountsState: Outcome,
    deleteCardItemState: Outcome,
    cardAccountUIEvent: (CardAccountEvent) -> Unit,
) {

    val tab = listOf(stringResource(R.string.bank_account_account), stringResource(R.string.title_card))
    // Index of the selected tab. It starts at 0, which is the sheba page.
    var state by remember { mutableIntStateOf(0) }
    // The page count follows the tab list, which has two entries, so the pager has exactly two
    // pages.
    val pagerState = rememberPagerState(pageCount = { tab.size })
    val coroutineScope = rememberCoroutineScope()

    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        BackHandler(onBack = navigateToBack)
        Column(modifier = Modifier.padding(paddingValues)) {
            TabRow(selectedTabIndex = state) {
                tab.forEachIndexed { index, title ->
                    Tab(
                        selected = state == index,
                        onClick = { state = index },
                        text = { Text(text = title) }
                    )
                }
            }
            // A tab tap changes state, which restarts this effect and animates the pager to that
            // page. Once the pager settles, the effect below writes back the same index. The
            // unchanged value triggers neither effect again.
            LaunchedEffect(state) {
                pagerState.animateScrollToPage(state)
            }
            // A page reached by swiping becomes the selected tab once the pager settles.
            LaunchedEffect(pagerState.settledPage) {
                state = pagerState.settledPage
            }
            HorizontalPager(state = pagerState) { page ->
                if (page == 0) {
                    BankShebaAccountsScreen(
                        navigateToAddSheba = navigateToAddSheba,
                        shebaAccountsState = shebaAccountsState,
                        deleteShebaItemState = deleteShebaItemState,
                        shebaAccountUIEvent = shebaAccountUIEvent
                    )
                } else {
                    BankCardAccountsScreen(
                        navigateToAddCard = navigateToAddCard,
                        cardAccountsState = cardAccountsState,
                        deleteCardItemState = deleteCardItemState,
                        cardAccountUIEvent = cardAccountUIEvent
                    )
                }
            }
        }
    }
}

/**
 * Sheet content whose texts depend on the account type. IBAN gets the sheba strings and any other
 * type gets the card strings. The button only calls isConfirm, and the caller acts on it.
 */
@Composable
fun BottomSheetDeleteConfirmation(
    accountType: AccountTypes,
    accountNumber: String,
    bankName: String,
    isConfirm: () -> Unit,
) {
    val text: String =
        if (AccountTypes.IBAN == accountType) stringResource(R.string.who_are_you_verify_sheba)
        else stringResource(R.string.who_are_you_verify_card)


    // bankName and accountNumber are passed in this order to fill the string's format
    // placeholders. Swapping them would swap the values in the text.
    val subText: String =
        if (AccountTypes.IBAN == accountType) stringResource(
            R.string.what_is_importance_of_sheba,
            bankName,
            accountNumber
        )
        else stringResource(R.string.what_is_importance_of_verifying_card, bankName, accountNumber)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalCustomColors.current.cardBackgroundDark)
            .padding(start = 20.dp, top = 46.dp, end = 20.dp, bottom = 24.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MilarexTitleText(text = text)
        MilarexMediumText(
            text = subText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        )
        // A fixed gap that sets the sheet height between the explanation and the button.
        Spacer(modifier = Modifier.height(243.dp))
        val confirmText = stringResource(R.string.submission_confirmation)
        MilarexButton(modifier = Modifier.fillMaxWidth(), text = confirmText, onClick = { isConfirm() })

    }
}

/**
 * Turns a status string into a coloured chip. Matching is exact and case-sensitive: "rejected" is
 * red, "pending" yellow and "verified" green, each with a localized label.
 */
@Composable
fun SetStatus(status: String) {
    // Reassigned on every composition from status, so the chip always shows the current status and
    // never the remembered value.
    var statusText by remember { mutableStateOf("") }
    var bgColor by remember { mutableStateOf(Color.Unspecified) }
    var textColor by remember { mutableStateOf(Color.Unspecified) }
    when (status) {
        "rejected" -> {
            textColor = LocalCustomColors.current.redText
            bgColor = LocalCustomColors.current.redHighlightBackground
            statusText = stringResource(R.string.not_verified)
        }
        "pending" -> {
            textColor = LocalCustomColors.current.yellowText
            bgColor = LocalCustomColors.current.yellowHighlightBackground
            statusText = stringResource(R.string.in_progress)
        }
        "verified" -> {
            textColor = LocalCustomColors.current.greenText
            bgColor = LocalCustomColors.current.greenHighlightBackground
            statusText = stringResource(R.string.register_confirmed)
        }
        else -> {
            statusText = status
            textColor = LocalCustomColors.current.redText
            bgColor = LocalCustomColors.current.redHighlightBackground
        }
    }
    MilarexTextBoxState(text = statusText, textColor = textColor, backgroundColor = bgColor)
}
