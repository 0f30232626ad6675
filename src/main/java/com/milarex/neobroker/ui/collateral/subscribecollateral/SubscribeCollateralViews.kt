/*
 * Runs a collateral subscription flow in Compose: the user picks a provider, then a value from
 * that provider's limits, then an asset, and the balance is fetched for that asset and value. The
 * balance decides whether submit is enabled. Submitting requests a template, and a successful
 * template opens the subscribe sheet. Accepting it opens the verify sheet, which requests an OTP,
 * verifies the code, and sends the subscription with the session token. The success sheet then
 * reports the result through isCollateralAdded. The screen keeps its choices and loaded data in
 * remembered state, and LaunchedEffect blocks keyed on view model outcomes move results into that
 * state.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.bumptech.glide.Glide
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.collateral.model.CollateralAsset
import com.qualavia.collateral.model.CollateralBalanceResponse
import com.qualavia.collateral.model.CollateralProviderResponseItem
import com.qualavia.collateral.model.CollateralTemplateResponse
import com.qualavia.collateral.model.CollateralTemplateBody
import com.qualavia.common.model.user.User
import com.qualavia.date.DateUtils
import com.milarex.neobroker.components.MilarexActionableOutlineTextField
import com.milarex.neobroker.components.MilarexBottomSheetDialogTitleBar
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextPrimary
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.home.widgets.MilarexAssetImage
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import com.milarex.neobroker.utils.extensions.formatAmount
import app.state.OutcomeIdle
import app.state.OutcomeEmpty
import app.state.OutcomeError as OutcomeFailure
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

/**
 * Hosts the whole flow. isCollateralAdded is called only from the success sheet's button, with
 * isSubscribed as its argument, so swiping any sheet away never reports a result to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscribeCollateralScreen(
    navController: NavController,
    viewModel: SubscribeCollateralViewModel = hiltViewModel(),
    isCollateralAdded: (isAdded: Boolean) -> Unit
) {
    // The user is loaded only to get the mobile number that the verify sheet shows.
    val userViewModel: UserViewModel = hiltViewModel()
    // Starting from OutcomeEmpty makes the first run of the user effect below call loadUser.
    val userOutcome by userViewModel.maskEmailFlow.collectAsState(initial = OutcomeEmpty)
    // Gates the verify sheet's content, so that sheet stays blank until the user has loaded.
    var isUserFetched by remember { mutableStateOf(false) }
    var mobileNumber by remember { mutableStateOf<String?>(null) }
    // Only a successful balance response sets this, so submit stays disabled until both a value
    // and an asset have been picked and their balance has arrived.
    var isSubmitEnabled by remember { mutableStateOf(false) }
    // One sheet state serves all three bottom sheets, and skipPartiallyExpanded opens each of them
    // fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showVerifySheet by remember { mutableStateOf(false) }
    var showSubscribeSheet by remember { mutableStateOf(false) }
    var showSuccessSheet by remember { mutableStateOf(false) }
    // Reset to false on every new template and set by the verify sheet's callback; it is the value
    // passed out through isCollateralAdded.
    var isSubscribed by remember { mutableStateOf(false) }
    var isBalanceInsufficient by remember { mutableStateOf(false) }
    // Taken from the balance response. It is shown in the required-amount box, sent as amount in
    // the template body and passed to the subscribe sheet as value.
    var requiredAmount by remember { mutableStateOf<Double?>(null) }
    var selectedAsset by remember { mutableStateOf<CollateralAsset?>(null) }
    var selectedValue by remember { mutableStateOf<Long?>(null) }
    var selectedProvider by remember { mutableStateOf<CollateralProviderResponseItem?>(null) }
    // The view model properties read here have generic names; this screen treats them as the
    // outcomes of the providers, balance, assets and template requests.
    val providersOutcome = viewModel.summaryState
    val balanceOutcome = viewModel.balanceState
    val assetsOutcome = viewModel.selectedState
    val templateOutcome = viewModel.detailState
    // Local copies of loaded data. They keep the last successful result while a later request is
    // loading or has failed.
    var providers by remember { mutableStateOf<List<CollateralProviderResponseItem>>(emptyList()) }
    var values by remember { mutableStateOf<List<Long>>(emptyList()) }
    var balance by remember { mutableStateOf<CollateralBalanceResponse?>(null) }
    var template by remember { mutableStateOf<CollateralTemplateResponse?>(null) }
    var assets by remember { mutableStateOf<List<CollateralAsset>>(emptyList()) }
    var isLoading by remember { mutableStateOf(false) }
    // A one-shot toast channel. An effect writes a failure message, the next composition shows it
    // and clears it, so each write produces one toast.
    var errorMessage by remember { mutableStateOf("") }
    if (errorMessage.isNotEmpty()) {
        showToast(errorMessage)
        errorMessage = ""
    }
    // When the user outcome is Success, its data is cast to User. When it is Empty, a load is
    // started. Loading and other states are ignored until the outcome changes again.
    LaunchedEffect(userOutcome) {
        when (val outcome = userOutcome) {
            is OutcomeSuccess -> {
                mobileNumber = (outcome.data as User).mobile
                isUserFetched = true
            }
            is OutcomeEmpty -> userViewModel.loadUser()
            else -> Unit
        }
    }
    // Empty starts the providers request, so the list loads on first composition. Success replaces
    // the list and Failure toasts the exception text.
    LaunchedEffect(providersOutcome) {
        when (providersOutcome) {
            is OutcomeSuccess -> providers = providersOutcome.data as List<CollateralProviderResponseItem>
            is OutcomeFailure -> errorMessage = providersOutcome.exception
            is OutcomeEmpty -> viewModel.collectProviders()
            else -> Unit
        }
    }
    // Follows the same pattern as providers: Empty starts the asset request, Success fills the
    // spinner and Failure toasts.
    LaunchedEffect(assetsOutcome) {
        when (assetsOutcome) {
            is OutcomeSuccess -> assets = assetsOutcome.data as List<CollateralAsset>
            is OutcomeFailure -> errorMessage = assetsOutcome.exception
            is OutcomeEmpty -> viewModel.collectCollateralAssets()
            else -> Unit
        }
    }
    // This effect has no Empty branch, so balance is only requested from the spinner callbacks.
    // With available 500 and required 800, the balance is insufficient: submit is disabled and the
    // deposit link and red warning appear. With 800 and 800, the strict less-than makes it
    // sufficient, so submit is enabled.
    LaunchedEffect(balanceOutcome) {
        when (balanceOutcome) {
            is OutcomeSuccess -> {
                val response = balanceOutcome.data as CollateralBalanceResponse
                balance = response
                requiredAmount = response.requiredAmount
                isBalanceInsufficient = response.availableAmount < response.requiredAmount
                isSubmitEnabled = !isBalanceInsufficient
            }
            is OutcomeFailure -> errorMessage = balanceOutcome.exception
            else -> Unit
        }
    }
    // A successful template always reopens the subscribe sheet from a clean state. It clears the
    // previous subscribed flag and hides the success sheet first.
    LaunchedEffect(templateOutcome) {
        when (templateOutcome) {
            is OutcomeSuccess -> {
                template = templateOutcome.data as CollateralTemplateResponse
                isSubscribed = false
                showSuccessSheet = false
                showSubscribeSheet = true
            }
            is OutcomeFailure -> errorMessage = templateOutcome.exception
            else -> Unit
        }
    }
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The form is laid out in a fixed order: provider, value, a balance row, asset, an
        // optional warning, the required amount and submit.
        MilarexMediumText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(2131886806)
        )
        // Choosing a provider replaces the value list with that provider's credit limits, or with
        // an empty list when credits or limits is null.
        ProviderSpinner(
            modifier = Modifier.padding(top = 4.dp),
            items = providers,
            itemClicked = { provider ->
                selectedProvider = provider
                values = provider.credits?.limits ?: emptyList()
            }
        )
        MilarexMediumText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(2131887043)
        )
        // The balance needs both a value and an asset. Picking a value requests it only if an
        // asset is already chosen; otherwise the asset callback requests it later.
        ValueSpinner(
            modifier = Modifier.padding(top = 4.dp),
            items = values,
            itemClicked = { value ->
                selectedValue = value
                selectedAsset?.let { viewModel.collectCollateralBalance(it.asset, value) }
            }
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexMediumText(text = stringResource(2131886934))
            // When the balance is insufficient, the row offers a plus icon that navigates to the
            // "deposit" route. Otherwise it shows the available amount for the chosen asset.
            if (isBalanceInsufficient) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    MilarexIcon(
                        modifier = Modifier.padding(16.dp),
                        iconRes = LocalCustomIcons.current.icAcmePlus,
                        width = 18.dp,
                        height = 18.dp,
                        onClick = {
                            navController.navigate("deposit")
                        }
                    )
                    MilarexMediumText(text = stringResource(2131886473))
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    MilarexSmallTextSecondary(
                        text = stringResource(
                            2131887044,
                            selectedAsset?.assetInfo?.assetTranslate ?: ""
                        )
                    )
                    MilarexMediumTextPrimary(
                        modifier = Modifier.padding(start = 4.dp),
                        text = balance?.let { it.availableAmount.formatAmount() } ?: "0"
                    )
                    MilarexSmallTextSecondary(
                        modifier = Modifier.padding(start = 4.dp),
                        text = stringResource(2131887007)
                    )
                }
            }
        }
        // Mirrors the value callback, so whichever of value and asset is picked second triggers
        // the balance request. Each later change of either one requests it again.
        AssetSpinner(
            modifier = Modifier.padding(top = 4.dp),
            items = assets,
            itemClicked = { asset ->
                selectedAsset = asset
                selectedValue?.let { viewModel.collectCollateralBalance(asset.asset, it) }
            }
        )
        // The red warning is shown under exactly the same condition as the deposit link above.
        if (isBalanceInsufficient) {
            MilarexMediumText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                text = stringResource(2131886734),
                color = LocalCustomColors.current.redText
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Shows requiredAmount with the asset's translated name, or "0" and an empty name before
        // any balance has arrived.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                MilarexMediumText(text = stringResource(2131887009))
                MilarexMediumText(
                    modifier = Modifier.padding(start = 4.dp),
                    text = requiredAmount?.formatAmount() ?: "0"
                )
                MilarexMediumText(
                    modifier = Modifier.padding(start = 4.dp),
                    text = selectedAsset?.assetInfo?.assetTranslate ?: ""
                )
            }
        }
        // Builds the template request from the current choices. Unset fields fall back to 0.0, 0L
        // or empty strings. Enabling requires a balance success, so value and asset are set by
        // then, but the provider field is sent empty if no provider was picked.
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(2131886263),
            enabled = isSubmitEnabled,
            onClick = {
                viewModel.collectCollateralTemplate(
                    CollateralTemplateBody(
                        amount = requiredAmount ?: 0.0,
                        amountIRR = selectedValue ?: 0L,
                        asset = selectedAsset?.asset.orEmpty(),
                        provider = selectedProvider?.name.orEmpty()
                    )
                )
            }
        )
        // Dismissing only hides this sheet and keeps the template, so a new template success is
        // what reopens it. Moving on swaps it for the verify sheet within the same callback.
        if (showSubscribeSheet) {
            ModalBottomSheet(
                onDismissRequest = { showSubscribeSheet = false },
                sheetState = sheetState
            ) {
                template?.let {
                    BottomSheetSubscribeCollateral(
                        collateralTemplateResponse = it,
                        providerName = selectedProvider?.name ?: "",
                        value = requiredAmount ?: 0.0,
                        dateFrom = selectedValue ?: 0L,
                        assetName = selectedAsset?.assetInfo?.assetTranslate ?: "",
                        navigateToVerifyDialog = {
                            showSubscribeSheet = false
                            showVerifySheet = true
                        }
                    )
                }
            }
        }
        // Content appears only once the user has loaded and a template exists; before that, the
        // sheet opens empty.
        if (showVerifySheet) {
            ModalBottomSheet(
                onDismissRequest = { showVerifySheet = false },
                sheetState = sheetState
            ) {
                val currentTemplate = template
                if (isUserFetched && currentTemplate != null) {
                    // Each callback from the verify step closes this sheet, stores the flag and
                    // opens the success sheet.
                    BottomSheetVerifySubscribeCollateral(
                        mobileNumber = mobileNumber ?: "",
                        collateralTemplateResponse = currentTemplate,
                        onVerified = { verified ->
                            showVerifySheet = false
                            isSubscribed = verified
                            showSuccessSheet = true
                        }
                    )
                }
            }
        }
        // Closing this sheet by dismissal only hides it; the result goes out only through the
        // button.
        if (showSuccessSheet) {
            ModalBottomSheet(
                onDismissRequest = { showSuccessSheet = false },
                sheetState = sheetState
            ) {
                MilarexButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    text = stringResource(2131886263),
                    onClick = {
                        showSuccessSheet = false
                        isCollateralAdded(isSubscribed)
                    }
                )
            }
        }
    }
}

/**
 * Shows a dropdown of providers with its own remembered selection, independent of the screen's
 * selectedProvider. Picking an item updates the local selection, closes the menu and forwards the
 * item to itemClicked.
 */
@Composable
fun ProviderSpinner(
    modifier: Modifier = Modifier,
    items: List<CollateralProviderResponseItem>,
    itemClicked: (CollateralProviderResponseItem) -> Unit
) {
    // This selection survives changes to items, so the field can keep showing a provider that is
    // no longer in the list.
    var selectedItem by remember { mutableStateOf<CollateralProviderResponseItem?>(null) }
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxWidth()) {
        Column {
            // Disabled and read-only, the field never takes focus or input; it only displays the
            // selection, and taps reach the overlay instead.
            TextField(
                value = selectedItem?.name ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                textStyle = MaterialTheme.typography.bodyMedium,
                leadingIcon = {
                    selectedItem?.let {
                        // The provider's image is looked up by its name string through Glide; a
                        // null name passes an empty string.
                        MilarexAssetImage(
                            Modifier.size(24.dp),
                            Glide.with(LocalContext.current),
                            it.name ?: ""
                        )
                    }
                },
                trailingIcon = {
                    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
                },
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = LocalCustomColors.current.colorBoarder,
                    unfocusedIndicatorColor = LocalCustomColors.current.colorBoarder
                )
            )
            // With an empty items list, the menu opens with no entries.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 20.dp)
            ) {
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = item.name ?: "") },
                        onClick = {
                            selectedItem = item
                            expanded = false
                            itemClicked(item)
                        }
                    )
                }
            }
        }
        // Transparent overlay that opens the menu, since the text field itself is disabled
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent)
                .padding(10.dp)
                .clickable { expanded = true }
        )
    }
}

/**
 * Follows the same dropdown pattern as ProviderSpinner for Long values. The field and each entry
 * format the number with formatAmount inside a string resource.
 */
@Composable
fun ValueSpinner(
    modifier: Modifier = Modifier,
    items: List<Long>,
    itemClicked: (Long) -> Unit
) {
    var selectedItem by remember { mutableStateOf<Long?>(null) }
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxWidth()) {
        Column {
            // The field text stays empty until a value is picked. The null check just before it
            // means selectedItem is non-null when the !! runs in the same composition.
            val text = if (selectedItem != null) {
                stringResource(2131886863, selectedItem!!.formatAmount())
            } else {
                ""
            }
            TextField(
                value = text,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                textStyle = MaterialTheme.typography.bodyMedium,
                leadingIcon = {
                    Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
                },
                trailingIcon = {
                    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
                },
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = LocalCustomColors.current.colorBoarder,
                    unfocusedIndicatorColor = LocalCustomColors.current.colorBoarder
                )
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 20.dp)
            ) {
                // Every entry is formatted the same way as the field, so the chosen entry's text
                // matches the field text.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = stringResource(2131886863, item.formatAmount())) },
                        onClick = {
                            selectedItem = item
                            expanded = false
                            itemClicked(item)
                        }
                    )
                }
            }
        }
        // Transparent overlay that opens the menu, since the text field itself is disabled
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent)
                .padding(10.dp)
                .clickable { expanded = true }
        )
    }
}

/**
 * Follows the same dropdown pattern, labelled by assetInfo.assetTranslate. An asset whose
 * assetInfo is null shows an empty label and no image.
 */
@Composable
fun AssetSpinner(
    modifier: Modifier = Modifier,
    items: List<CollateralAsset>,
    itemClicked: (CollateralAsset) -> Unit
) {
    var selectedItem by remember { mutableStateOf<CollateralAsset?>(null) }
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxWidth()) {
        Column {
            TextField(
                value = selectedItem?.assetInfo?.assetTranslate ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                textStyle = MaterialTheme.typography.bodyMedium,
                leadingIcon = {
                    selectedItem?.assetInfo?.let {
                        // The image is keyed by the translated asset name, not by the asset code
                        // that the screen sends in requests.
                        MilarexAssetImage(
                            Modifier.size(24.dp),
                            Glide.with(LocalContext.current),
                            it.assetTranslate ?: ""
                        )
                    }
                },
                trailingIcon = {
                    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
                },
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = LocalCustomColors.current.colorBoarder,
                    unfocusedIndicatorColor = LocalCustomColors.current.colorBoarder
                )
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 20.dp)
            ) {
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = item.assetInfo?.assetTranslate ?: "") },
                        onClick = {
                            selectedItem = item
                            expanded = false
                            itemClicked(item)
                        }
                    )
                }
            }
        }
        // Transparent overlay that opens the menu, since the text field itself is disabled
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent)
                .padding(10.dp)
                .clickable { expanded = true }
        )
    }
}

/**
 * Has two modes switched by showTemplate: a summary with an acceptance checkbox, or the full
 * template text. The single button changes its label, its enabled rule and its action with the
 * mode. It calls navigateToVerifyDialog only from the summary mode.
 */
@Composable
fun BottomSheetSubscribeCollateral(
    collateralTemplateResponse: CollateralTemplateResponse,
    providerName: String,
    value: Double,
    dateFrom: Long,
    assetName: String,
    viewModel: SubscribeCollateralViewModel = hiltViewModel(),
    navigateToVerifyDialog: () -> Unit
) {
    var isAccepted by remember { mutableStateOf(false) }
    var showTemplate by remember { mutableStateOf(false) }
    // Reassigned on every composition from the current mode, not set by the user directly.
    var isButtonEnabled by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .imePadding()
    ) {
        MilarexBottomSheetDialogTitleBar(
            title = stringResource(2131886820),
            onClick = {}
        )
        if (showTemplate) {
            // In template mode the button is always enabled, because its job there is to return to
            // the summary.
            isButtonEnabled = true
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(top = 16.dp, bottom = 42.dp)
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(4.dp))
            ) {
                MilarexMediumText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                        .verticalScroll(rememberScrollState()),
                    text = Html.fromHtml(collateralTemplateResponse.template, 63).toString()
                )
            }
        } else {
            // In summary mode, the button follows the checkbox.
            isButtonEnabled = isAccepted
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The provider logo is resolved from the provider name, like in
                            // ProviderSpinner.
                            MilarexAssetImage(
                                Modifier
                                    .padding(2.dp)
                                    .width(32.dp)
                                    .height(32.dp),
                                Glide.with(LocalContext.current),
                                providerName
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            MilarexMediumText(text = providerName)
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            MilarexSmallTextSecondary(text = stringResource(2131886289))
                            Spacer(modifier = Modifier.width(4.dp))
                            // Shows today's date from DateUtils, not a date from the template
                            // response.
                            MilarexMediumText(text = DateUtils.getCurrentDate().toString())
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            MilarexSmallTextSecondary(text = stringResource(2131886158))
                            Spacer(modifier = Modifier.height(8.dp))
                            MilarexMediumText(text = assetName)
                        }
                        Column {
                            MilarexSmallTextSecondary(text = stringResource(2131887043))
                            Spacer(modifier = Modifier.height(8.dp))
                            // dateFrom holds the selected value, so it is formatted as an amount.
                            MilarexMediumText(text = dateFrom.formatAmount())
                        }
                        Column(horizontalAlignment = Alignment.End) {
                            MilarexSmallTextSecondary(text = stringResource(2131887008))
                            Spacer(modifier = Modifier.height(8.dp))
                            MilarexMediumText(text = value.formatAmount())
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Ticking this checkbox alone is enough to enable continuing; opening the template
                // is optional.
                Checkbox(
                    checked = isAccepted,
                    onCheckedChange = { isAccepted = it },
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colorScheme.primary,
                        uncheckedColor = LocalCustomColors.current.colorBoarder,
                        checkmarkColor = MaterialTheme.colorScheme.onPrimary
                    )
                )
                // The highlighted middle part uses the same string resource as the sheet title,
                // between two grey parts.
                val text = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color.Gray)) {
                        append(stringResource(2131886821))
                    }
                    withStyle(SpanStyle(color = MaterialTheme.colorScheme.onPrimary)) {
                        append(" " + stringResource(2131886820) + " ")
                    }
                    withStyle(SpanStyle(color = Color.Gray)) {
                        append(stringResource(2131886822))
                    }
                }
                // The offset passed to onClick is ignored, so a tap anywhere on the sentence opens
                // the template.
                ClickableText(
                    text = text,
                    style = MaterialTheme.typography.bodyMedium,
                    onClick = { showTemplate = true }
                )
            }
        }
        // Example: a tap on the sentence switches to template mode with the button enabled.
        // Pressing the button returns to the summary and ticks isAccepted, so the button stays
        // enabled, and the next press calls navigateToVerifyDialog.
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, bottom = 24.dp),
            text = stringResource(if (showTemplate) 2131886745 else 2131886263),
            enabled = isButtonEnabled,
            onClick = {
                if (showTemplate) {
                    showTemplate = false
                    isAccepted = true
                } else {
                    navigateToVerifyDialog()
                }
            }
        )
    }
}

/**
 * Drives the OTP chain. An OTP is requested, the returned challenge is kept, then the typed code
 * is verified with that challenge. The session token from verification sends the subscription for
 * the template's collateralId, and its outcome reports back through onVerified.
 */
@Composable
fun BottomSheetVerifySubscribeCollateral(
    mobileNumber: String,
    collateralTemplateResponse: CollateralTemplateResponse,
    viewModel: SubscribeCollateralViewModel = hiltViewModel(),
    onVerified: (Boolean) -> Unit
) {
    var verificationCode by remember { mutableStateOf("") }
    // Generic view model properties are read as the OTP request, OTP verification and subscription
    // outcomes.
    val otpOutcome = viewModel.errorState
    val verifyOutcome = viewModel.dialogState
    val subscribeOutcome = viewModel.loadingState
    var isLoading by remember { mutableStateOf(false) }
    isLoading = subscribeOutcome is OutcomeLoading
    var errorMessage by remember { mutableStateOf("") }
    // Holds the latest OTP response. It stays null until the first OTP success, and while it is
    // null the confirm button stays disabled.
    var otpResponse by remember { mutableStateOf<ImportantLoginResponse?>(null) }
    if (errorMessage.isNotEmpty()) {
        showToast(errorMessage)
        errorMessage = ""
    }
    // This is the last step of the chain. A verify success starts subscribe, and a subscribe
    // success reports true. onVerified is never called with false here. The answer has no body,
    // so a done subscribe arrives as Idle.
    LaunchedEffect(subscribeOutcome) {
        when (subscribeOutcome) {
            is OutcomeSuccess, OutcomeIdle -> onVerified(true)
            is OutcomeFailure -> errorMessage = subscribeOutcome.exception
            else -> Unit
        }
    }
    // The Empty state starts the first OTP request when the sheet appears. Each success replaces
    // otpResponse, so verification always uses the most recent challenge.
    LaunchedEffect(otpOutcome) {
        when (otpOutcome) {
            is OutcomeEmpty -> viewModel.collectRequestOtp()
            is OutcomeSuccess -> otpResponse = otpOutcome.data as ImportantLoginResponse
            is OutcomeFailure -> errorMessage = otpOutcome.exception
            else -> Unit
        }
    }
    // The subscription is sent only after the code is verified, with the session it gave.
    LaunchedEffect(verifyOutcome) {
        // If the verified response has no session, nothing is sent and no message is shown.
        when (verifyOutcome) {
            is OutcomeSuccess -> (verifyOutcome.data as ImportantLoginResponse).session?.let {
                viewModel.collectCollateralOtp(collateralTemplateResponse.collateralId, it.accessToken)
            }
            is OutcomeFailure -> errorMessage = verifyOutcome.exception
            else -> Unit
        }
    }
    Column(
        modifier = Modifier
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 32.dp)
            .fillMaxWidth()
            .imePadding()
    ) {
        MilarexBottomSheetDialogTitleBar(
            title = stringResource(2131886272),
            onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Every "98-" in the number is replaced by "0" before display, so "98-123" is shown as
        // "0123".
        MilarexMediumText(text = stringResource(2131887047, mobileNumber.replace("98-", "0")))
        Spacer(modifier = Modifier.height(16.dp))
        val label = stringResource(2131886229)
        val hint = stringResource(2131886952)
        // The countdown comes from the OTP response's remaining time. The suffix action requests a
        // new OTP, whose success resets otpResponse and with it the countdown.
        MilarexActionableOutlineTextField(
            enabled = true,
            label = label,
            keyboardType = KeyboardType.Number,
            supportingText = hint,
            countDownMillis = otpResponse?.remainingTime,
            suffixAction = { viewModel.collectRequestOtp() },
            onValueChange = { verificationCode = it }
        )
        Spacer(modifier = Modifier.height(56.dp))
        // The button is enabled as soon as a challenge exists and at least one character has been
        // typed; the code's length is not checked here.
        MilarexButton(
            text = stringResource(2131886263),
            enabled = otpResponse != null && verificationCode.isNotEmpty(),
            onClick = {
                otpResponse?.let { viewModel.collectVerifyOtp(verificationCode, it.challenge) }
            }
        )
    }
}
