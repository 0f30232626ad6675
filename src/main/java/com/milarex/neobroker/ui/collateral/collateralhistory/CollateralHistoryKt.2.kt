/*
 * Lists collateral entries with a status filter, and runs a redeem flow through a chain of bottom
 * sheets. CollateralHistoryScreen asks the view model for history and statuses and reacts to each
 * outcome in effects keyed on that outcome. Local boolean flags decide which sheet is visible. A
 * redeem tap on an inProgress row opens BottomSheetRedeem. Its submit opens
 * BottomSheetVerifyRedeemCollateral, which requests a code, verifies it and then calls
 * cancelCollateral with the returned access token. Its callback opens
 * BottomSheetRedeemCollateralState, and closing that sheet with its button loads the history
 * again.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.bumptech.glide.Glide
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.collateral.model.CollateralHistoryItem
import com.qualavia.collateral.model.CollateralStatusItem
import com.qualavia.date.DateUtils
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexActionableOutlineTextField
import com.milarex.neobroker.components.MilarexBottomSheetDialogTitleBar
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexEmptyListItem
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexOutlineButton
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTextBoxState
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.home.widgets.MilarexAssetImage
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import com.milarex.neobroker.utils.extensions.formatAmount
import com.qualavia.common.model.user.User
import app.state.OutcomeEmpty
import app.state.OutcomeError as Failure
import app.state.OutcomeIdle as Idle
import app.state.OutcomeLoading as Loading
import app.state.OutcomeSuccess as Success

/**
 * Verification step of the redeem flow, driven by three view model states in a fixed order. On the
 * first pass detailState is Empty, so a code is requested. Its Success stores the challenge and
 * the countdown. Submit sends the typed code with that challenge to verifyOTP. A Success in
 * infoState yields a session, whose access token is passed to cancelCollateral. Only a Success or
 * Failure in historyState reaches onVerified, so the caller closes this sheet at that point.
 */
@Composable
fun BottomSheetVerifyRedeemCollateral(
    mobileNumber: String,
    collateralHistoryItem: CollateralHistoryItem,
    viewModel: CollateralHistoryViewModel = hiltViewModel(),
    onVerified: (Boolean) -> Unit
) {
    // Holds the typed code. Submit stays disabled while this is empty, and every keystroke
    // replaces it through onValueChange.
    val verificationCode = remember { mutableStateOf("") }
    // Reading .value during composition subscribes this composable to these states. Each new
    // outcome therefore recomposes it and restarts the effect keyed on that outcome.
    val verificationDetails = viewModel.detailState.value
    val verifyRequestResponse = viewModel.infoState.value
    val submitVerificationCodePair = viewModel.historyState
    val submitVerificationCodeViewState =
        remember { mutableStateOf(false) }
    // Recomputed on every composition, so it is true exactly while historyState is Loading.
    submitVerificationCodeViewState.value = submitVerificationCodePair is Loading
    val errorMessage = remember { mutableStateOf("") }
    // Stays null until the first code request succeeds. While it is null the submit button is
    // disabled and the text field gets no countdown.
    val submitVerifyResponse =
        remember { mutableStateOf<ImportantLoginResponse?>(null) }
    // showToast is called from composition itself, not from an effect, so the message is cleared
    // once shown.
    if (errorMessage.value.isNotEmpty()) {
        showToast(errorMessage.value)
        errorMessage.value = ""
    }
    // Keyed on the outcome object, so each distinct outcome is handled once. A Failure both queues
    // a toast and reports false. The caller then shows the failed result sheet instead of leaving
    // this one open.
    LaunchedEffect(key1 = submitVerificationCodePair) {
        when (submitVerificationCodePair) {
            is Success -> onVerified(true)
            is Failure -> {
                errorMessage.value = submitVerificationCodePair.exception
                onVerified(false)
            }
            else -> {}
        }
    }
    LaunchedEffect(key1 = verificationDetails) {
        // The first pass sees Empty and requests a code as the sheet opens. A Success keeps the
        // response, which enables the submit button and feeds the resend countdown.
        when (verificationDetails) {
            // requestOTP is also the resend action of the text field. A later Success replaces the
            // stored response, so the newest challenge and remaining time are used from then on.
            OutcomeEmpty -> viewModel.requestOTP()
            is Success -> submitVerifyResponse.value = verificationDetails.data as ImportantLoginResponse
            is Failure -> errorMessage.value = verificationDetails.exception
            else -> {}
        }
    }
    // The verification outcome. If a Success carries no session, no redeem request is sent and the
    // sheet stays as it is with no message.
    LaunchedEffect(key1 = verifyRequestResponse) {
        when (verifyRequestResponse) {
            // the code was accepted, so the redeem itself can be requested with the session it gave
            is Success -> (verifyRequestResponse.data as ImportantLoginResponse).session?.let {
                // The redeem request needs both the item's id and the access token from the
                // session that verification just returned.
                viewModel.cancelCollateral(collateralHistoryItem.id, it.accessToken)
            }
            is Failure -> errorMessage.value = verifyRequestResponse.exception
            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 32.dp)
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        MilarexBottomSheetDialogTitleBar(title = stringResource(id = R.string.verify_title)) {}
        Spacer(modifier = Modifier.height(16.dp))
        // Every "98-" in the number is replaced by "0" before formatting, so "98-123" is shown as
        // "0123". A number without that text is shown unchanged.
        MilarexSmallText(
            text = stringResource(
                id = R.string.verify_description,
                mobileNumber.replace("98-", "0")
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The suffix shows the resend action with a countdown from remainingTime, which is null
        // before the first response. Tapping it asks the view model for a fresh code.
        MilarexActionableOutlineTextField(
            label = stringResource(id = R.string.code_hint),
            keyboardType = KeyboardType.Number,
            suffixText = stringResource(id = R.string.resend),
            enabled = true,
            countDownMillis = submitVerifyResponse.value?.remainingTime,
            suffixAction = {
                viewModel.requestOTP()
            },
            onValueChange = {
                verificationCode.value = it
            }
        )
        Spacer(modifier = Modifier.height(56.dp))
        // Enabled only once a code request has succeeded and some code has been typed. The let
        // inside onClick also skips the call when the response is null.
        MilarexButton(
            text = stringResource(id = R.string.submit),
            enabled = submitVerifyResponse.value != null && verificationCode.value.isNotEmpty(),
            onClick = {
                submitVerifyResponse.value?.let { viewModel.verifyOTP(verificationCode.value, it.challenge) }
            }
        )
    }
}

/**
 * The opt-in is needed for ModalBottomSheet and its sheet state. showCollateralData only seeds
 * shouldLoadData, so a false value shows nothing until a later action sets that flag. Three flags,
 * redeemBottomSheetRequest, redeemVerificationRequest and redeemResultRequest, select the visible
 * sheet. Every transition sets one of them true and the previous one false, so at most one sheet
 * is shown at a time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollateralHistoryScreen(
    showCollateralData: Boolean = false,
    viewModel: CollateralHistoryViewModel = hiltViewModel()
) {
    // Supplies the mobile number for the verification sheet. collectAsState starts from Empty, so
    // the first run of the user effect below calls loadUser.
    val userViewModel: UserViewModel = hiltViewModel()
    val maskEmailResponse =
        userViewModel.maskEmailFlow.collectAsState(initial = OutcomeEmpty).value
    val userInfoLoaded = remember { mutableStateOf(false) }
    val phone = remember { mutableStateOf<String?>(null) }
    val showDataEmptyError = remember { mutableStateOf(false) }
    val selectedStatus = remember { mutableStateOf<String?>(null) }
    // result carries the history list outcome, and assetsState carries the outcome of the status
    // list used by the filter.
    val historyResult = viewModel.result
    val statusesResult = viewModel.assetsState
    // skipPartiallyExpanded makes each sheet open fully. The three sheets share this one state,
    // which works because only one of them is in composition at a time.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val selectedCollateralHistoryItem = remember {
        mutableStateOf<CollateralHistoryItem?>(null)
    }
    // A copy of the last loaded list. A later Failure keeps it on screen, because that branch does
    // not clear it.
    val historyItems = remember { mutableStateOf<List<CollateralHistoryItem>>(emptyList()) }
    val statuses = remember { mutableStateOf<List<CollateralStatusItem>>(emptyList()) }
    val historyLoading = remember { mutableStateOf(false) }
    val redeemBottomSheetRequest = remember { mutableStateOf(false) }
    val redeemResultRequest = remember { mutableStateOf(false) }
    val redeemVerificationRequest = remember { mutableStateOf(false) }
    // Carries the verification outcome from the verification sheet to the result sheet, which
    // picks its icon and texts from it.
    val redeemSuccess = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // stays true until a history result arrives
    val shouldLoadData = remember { mutableStateOf(showCollateralData) }
    // While the history is Loading the whole list area is hidden, including the empty-list item.
    historyLoading.value = historyResult is Loading
    if (errorMessage.value.isNotEmpty()) {
        showToast(errorMessage.value)
        errorMessage.value = ""
    }
    // This runs during composition, not in an effect. The request therefore repeats on every
    // recomposition while the flag is set, until the history effect sees Success, Idle or Failure
    // and clears it. It always uses the current filter value.
    if (shouldLoadData.value) {
        viewModel.getCollateralHistoryInfo(selectedStatus.value)
    }
    // Only a Success fills the phone number. Other states leave the verification sheet blank;
    // Empty asks for the user first.
    LaunchedEffect(key1 = maskEmailResponse) {
        if (maskEmailResponse is Success) {
            // A user with no mobile still counts as loaded, and the verification sheet then
            // receives an empty string as the number.
            phone.value = (maskEmailResponse.data as User).mobile.orEmpty()
            userInfoLoaded.value = true
        } else if (maskEmailResponse == OutcomeEmpty) {
            userViewModel.loadUser()
        }
    }
    // Each branch that ends a load clears shouldLoadData so the request in composition stops.
    // Loading and other states change nothing here.
    LaunchedEffect(key1 = historyResult) {
        when (historyResult) {
            is Success -> {
                historyItems.value = historyResult.data as List<CollateralHistoryItem>
                // A Success with an empty list shows the empty-list item just as Idle does. A
                // non-empty list hides it again.
                showDataEmptyError.value = historyItems.value.isEmpty()
                shouldLoadData.value = false
            }
            // An empty history arrives as Idle.
            is Idle -> {
                historyItems.value = emptyList()
                showDataEmptyError.value = true
                shouldLoadData.value = false
            }
            is Failure -> {
                // Only a toast is shown. The previous items and the previous empty flag stay as
                // they were.
                errorMessage.value = historyResult.exception
                shouldLoadData.value = false
            }
            else -> {}
        }
    }
    LaunchedEffect(key1 = statusesResult) {
        when (statusesResult) {
            is Success -> statuses.value = statusesResult.data as List<CollateralStatusItem>
            is Failure -> errorMessage.value = statusesResult.exception
            // The statuses are fetched once, when the first outcome seen is Empty. After a Failure
            // they are not requested again from here.
            OutcomeEmpty -> viewModel.getCollateralStatuses()
            else -> {}
        }
    }

    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 8.dp)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (errorMessage.value.isNotEmpty()) {
            showToast(errorMessage.value)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 16.dp, end = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexTitleText(
                text = stringResource(id = R.string.collateral_history_title)
            )
            // The filter appears only after a non-empty status list has loaded, which also keeps
            // the spinner from getting an empty list.
            if (statuses.value.isNotEmpty()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MilarexMediumText(
                        text = stringResource(id = R.string.filter)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // the first entry clears the status filter
                    val statusItems = ArrayList<CollateralStatusItem>()
                    // A null status with the localized label for all. Choosing it passes null to
                    // getCollateralHistoryInfo, the same value selectedStatus starts with.
                    statusItems.add(CollateralStatusItem(null, stringResource(id = R.string.all)))
                    statusItems.addAll(statuses.value)
                    // The chosen status is stored so that reloads after a redeem keep the same
                    // filter. The history is then requested at once for that status.
                    CollateralStatusSpinner(
                        items = statusItems
                    ) { spinnerItem ->
                        selectedStatus.value = spinnerItem.status
                        viewModel.getCollateralHistoryInfo(spinnerItem.status)
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))
        // There are three cases. While loading, nothing is shown. When the empty flag is set, the
        // empty item is shown. Otherwise the rows appear in a list of fixed height.
        if (historyLoading.value.not()) {
            if (showDataEmptyError.value) {
                MilarexEmptyListItem(
                    modifier = Modifier.padding(
                        top = 46.dp
                    )
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(400.dp)
                        .background(
                            color = LocalCustomColors.current.cardBackgroundDark,
                            shape = RectangleShape
                        )
                        .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 24.dp),
                ) {
                    // Each row's redeem action records that row's item before opening the first
                    // sheet, so the later sheets read the same item.
                    items(historyItems.value) { item ->
                        CollateralHistoryItemDesign(
                            item = item,
                            clickOnRedeem = {
                                selectedCollateralHistoryItem.value = it
                                redeemBottomSheetRequest.value = true
                            }
                        )
                    }
                }
            }
        }
    }

    if (redeemBottomSheetRequest.value) {
        ModalBottomSheet(
            onDismissRequest = { redeemBottomSheetRequest.value = false },
            sheetState = sheetState
        ) {
            // With no selected item the sheet opens empty. Its submit swaps to the verification
            // sheet by setting the new flag before clearing this one.
            selectedCollateralHistoryItem.value?.let { item ->
                BottomSheetRedeem(item) {
                    redeemVerificationRequest.value = true
                    redeemBottomSheetRequest.value = false
                }
            }
        }
    }
    // The verification sheet shows content only once the user has loaded and both the item and the
    // phone are known. Until then it opens empty, and the code request does not start, because
    // that request lives in the inner composable.
    if (redeemVerificationRequest.value) {
        ModalBottomSheet(
            onDismissRequest = { redeemVerificationRequest.value = false },
            sheetState = sheetState
        ) {
            val item = selectedCollateralHistoryItem.value
            val mobileNumber = phone.value
            if (userInfoLoaded.value && item != null && mobileNumber != null) {
                BottomSheetVerifyRedeemCollateral(
                    mobileNumber = mobileNumber,
                    collateralHistoryItem = item
                ) { success ->
                    redeemSuccess.value = success
                    redeemVerificationRequest.value = false
                    redeemResultRequest.value = true
                }
            }
        }
    }
    // Only the result sheet's button sets shouldLoadData, so the history reloads with the current
    // filter after both success and failure. Dismissing the sheet by swipe or outside tap closes
    // it without a reload.
    if (redeemResultRequest.value) {
        ModalBottomSheet(
            onDismissRequest = { redeemResultRequest.value = false },
            sheetState = sheetState
        ) {
            // The button on this sheet is the path that triggers the reload; the sheet itself
            // sends no request.
            BottomSheetRedeemCollateralState(redeemSuccess.value) {
                redeemResultRequest.value = false
                shouldLoadData.value = true
            }
        }
    }
}

/**
 * Shows the translated status text in a chip whose colors depend on the raw status. requested and
 * pending are yellow. unconfirmed and canceled are red. inProgress and finished are green. Any
 * other value also falls to red.
 */
@Composable
fun SetCollateralStatus(status: String, statusTranslate: String) {
    // Keyed on statusTranslate, so a new text for the same call site replaces the remembered one.
    val statusTranslateText = remember(statusTranslate) { mutableStateOf(statusTranslate) }
    val backgroundColor = remember { mutableStateOf(Color.Unspecified) }
    val textColor = remember { mutableStateOf(Color.Unspecified) }
    // The match is exact and case-sensitive on the raw status string, not on the translated text.
    when (status) {
        "requested", "pending" -> {
            textColor.value = LocalCustomColors.current.yellowText
            backgroundColor.value = LocalCustomColors.current.yellowHighlightBackground
        }
        "unconfirmed", "canceled" -> {
            textColor.value = LocalCustomColors.current.redText
            backgroundColor.value = LocalCustomColors.current.redHighlightBackground
        }
        "inProgress", "finished" -> {
            textColor.value = LocalCustomColors.current.greenText
            backgroundColor.value = LocalCustomColors.current.greenHighlightBackground
        }
        else -> {
            textColor.value = LocalCustomColors.current.redText
            backgroundColor.value = LocalCustomColors.current.redHighlightBackground
        }
    }
    MilarexTextBoxState(
        text = statusTranslateText.value,
        textColor = textColor.value,
        backgroundColor = backgroundColor.value
    )
}

/**
 * Drop-down for the status filter. It shows the selected entry's translation and reports each pick
 * through itemClicked. The list must not be empty, because items.first() throws on an empty list.
 */
@Composable
fun CollateralStatusSpinner(
    modifier: Modifier = Modifier,
    items: List<CollateralStatusItem>,
    itemClicked: (CollateralStatusItem) -> Unit
) {
    // Remembered without a key, so a later, different list keeps showing the earlier selection
    // until the user picks again.
    val selectedItem = remember {
        mutableStateOf(items.first())
    }
    val showOptions = remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier
            .wrapContentWidth()
            .defaultMinSize(minWidth = 100.dp)
            .width(150.dp)
            .height(30.dp)
            .background(
                color = LocalCustomColors.current.cardBackgroundDark,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .clickable { showOptions.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexMediumText(
                text = selectedItem.value.translation,
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                Icons.Default.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
        // Each item click updates the shown label, closes the menu and then calls itemClicked, in
        // that order.
        DropdownMenu(
            expanded = showOptions.value,
            onDismissRequest = {
                showOptions.value = false
            },
            modifier = Modifier
                .width(100.dp)
                .background(
                    color = LocalCustomColors.current.cardBackgroundDark,
                    shape = RectangleShape
                ),
        ) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = {
                        MilarexMediumText(text = item.translation)
                    },
                    onClick = {
                        selectedItem.value = item
                        showOptions.value = false
                        itemClicked(item)
                    }
                )
            }
        }
        // This Spacer has no height, so the menu is opened by tapping the Row above.
        Spacer(
            modifier = Modifier
                .width(100.dp)
                .background(color = Color.Transparent, shape = RectangleShape)
                .clickable { showOptions.value = true }
        )
    }
}

/**
 * One history row. It shows the provider image and name, the status chip, asset and both amounts,
 * the created and end dates, and a redeem button. The button is enabled only when the raw status
 * is exactly inProgress, which is also one of the two statuses shown in green.
 */
@Composable
fun CollateralHistoryItemDesign(
    item: CollateralHistoryItem,
    clickOnRedeem: (CollateralHistoryItem) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image component receives a Glide request manager for the current context,
            // together with the item's provider value.
            MilarexAssetImage(
                Modifier
                    .padding(2.dp)
                    .width(32.dp)
                    .height(32.dp),
                Glide.with(LocalContext.current),
                item.provider
            )
            MilarexMediumText(
                text = item.providerTranslate,
                modifier = Modifier.padding(start = 8.dp)
            )
            VerticalDivider(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 8.dp)
                    .height(16.dp),
                thickness = 1.dp,
                color = LocalCustomColors.current.colorBoarder
            )
            SetCollateralStatus(status = item.status, statusTranslate = item.statusTranslate)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                MilarexSmallTextSecondary(text = stringResource(id = R.string.asset_label))
                Spacer(modifier = Modifier.height(8.dp))
                // With no assetInfo the asset cell shows empty text instead of failing.
                MilarexMediumText(text = item.assetInfo?.assetTranslate.orEmpty())
            }
            Column {
                MilarexSmallTextSecondary(text = stringResource(id = R.string.amount_label))
                Spacer(modifier = Modifier.height(8.dp))
                // amountIRR is passed through formatAmount and inserted into the amount_value
                // string resource. amount, in the next column, is formatted without a resource.
                MilarexMediumText(
                    text = stringResource(id = R.string.amount_value, item.amountIRR.formatAmount()),
                )
            }
            Column(
                horizontalAlignment = Alignment.End
            ) {
                MilarexSmallTextSecondary(text = stringResource(id = R.string.amount))
                Spacer(modifier = Modifier.height(8.dp))
                MilarexMediumText(
                    text = item.amount.formatAmount(),
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                MilarexSmallTextSecondary(text = stringResource(id = R.string.created_at))
                Spacer(modifier = Modifier.height(8.dp))
                MilarexMediumText(
                    text = DateUtils.formatDateString(item.createdAt)
                )
            }
            Column {
                MilarexSmallTextSecondary(text = stringResource(id = R.string.end_at))
                Spacer(modifier = Modifier.height(8.dp))
                MilarexMediumText(
                    text = DateUtils.formatDateString(item.endAt)
                )
            }
            // A disabled button ignores clicks, so only inProgress rows can reach clickOnRedeem.
            MilarexOutlineButton(
                modifier = Modifier.width(72.dp),
                enabled = item.status == "inProgress",
                title = stringResource(id = R.string.redeem),
                onClick = {
                    clickOnRedeem(item)
                }
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            thickness = 1.dp,
            color = LocalCustomColors.current.colorBoarder
        )
    }
}

/**
 * Confirmation sheet showing the same item fields as the history row, plus a note. It sends no
 * request itself. Submit only calls navigateToVerifyDialog, which the screen uses to replace this
 * sheet with the verification sheet.
 */
@Composable
fun BottomSheetRedeem(
    collateralHistoryItem: CollateralHistoryItem,
    navigateToVerifyDialog: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LocalCustomColors.current.cardBackgroundDark,
                shape = RectangleShape
            )
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .navigationBarsPadding()
    ) {
        MilarexBottomSheetDialogTitleBar(title = stringResource(id = R.string.redeem_title)) {}
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp, 16.dp, 8.dp, 77.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        MilarexAssetImage(
                            Modifier
                                .padding(2.dp)
                                .width(32.dp)
                                .height(32.dp),
                            Glide.with(LocalContext.current),
                            collateralHistoryItem.provider
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        MilarexMediumText(
                            text = collateralHistoryItem.providerTranslate
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        MilarexSmallTextSecondary(
                            text = stringResource(id = R.string.date_label),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Shows the current date from DateUtils, not a date from the item,
                        // formatted by that value's toString.
                        MilarexMediumText(
                            text = DateUtils.getCurrentDate().toString()
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        MilarexSmallTextSecondary(
                            text = stringResource(id = R.string.asset_label)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        MilarexMediumText(
                            text = collateralHistoryItem.assetInfo?.assetTranslate.orEmpty()
                        )
                    }
                    Column {
                        MilarexSmallTextSecondary(
                            text = stringResource(id = R.string.amount_label)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        MilarexMediumText(
                            text = stringResource(
                                id = R.string.amount_value,
                                collateralHistoryItem.amountIRR.formatAmount()
                            ),
                        )
                    }
                    Column(
                        horizontalAlignment = Alignment.End
                    ) {
                        MilarexSmallTextSecondary(
                            text = stringResource(id = R.string.amount)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        MilarexMediumText(
                            text = collateralHistoryItem.amount.formatAmount(),
                        )
                    }
                }
                MilarexDivider()
                MilarexSmallText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    text = stringResource(id = R.string.note)
                )
            }
        }
        // The trailing lambda is the button's click action.
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, bottom = 16.dp),
            text = stringResource(id = R.string.submit)
        ) {
            navigateToVerifyDialog()
        }
    }
}

/**
 * Result sheet for the redeem flow. success picks the icon, the title, the message and its text
 * size, and the button label, which is submit or retry. With either label, the button only runs
 * onCloseDialog. The screen uses that call to close the sheet and reload the history.
 */
@Composable
fun BottomSheetRedeemCollateralState(
    success: Boolean,
    onCloseDialog: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LocalCustomColors.current.cardBackgroundDark,
                shape = RectangleShape
            )
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 16.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MilarexIcon(
            modifier = Modifier.padding(top = 16.dp),
            iconRes = if (success) LocalCustomIcons.current.icAcmeSuccessReceipt else LocalCustomIcons.current.icAcmeFailedReceipt
        )
        MilarexMediumText(
            text = stringResource(
                id = if (success) R.string.redeem_done_title else R.string.redeem_failed_title
            ), modifier = Modifier.padding(top = 4.dp)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(8.dp)
                ), contentAlignment = Alignment.Center
        ) {
            // The success message uses medium text and the failure message small text. Both are
            // centered in the same rounded box.
            if (success) {
                MilarexMediumText(
                    text = stringResource(
                        id = R.string.done_message
                    ),
                    modifier = Modifier.padding(16.dp)
                )
            } else {
                MilarexSmallText(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(id = R.string.failed_message)
                )
            }
        }
        // The button passes onCloseDialog straight through, so retry does not restart verification
        // here.
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp),
            text = stringResource(id = if (success) R.string.submit else R.string.retry),
            onClick = onCloseDialog
        )
    }
}
