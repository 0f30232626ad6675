/*
 * Drives the deposit screen by watching four Outcome states on DepositViewModel, each through a
 * LaunchedEffect keyed on that state. Each effect copies success data into local remembered state
 * or puts the error text into toastMessage for a one-time toast. DepositScreenContent receives
 * that state plus setter callbacks, and the deposit button calls back into the view model with the
 * typed amount and chosen card. A successful accountsResult loads a meta-refresh page into the
 * static web view and then navigates there.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.milarex.neobroker.showToast
import app.state.OutcomeError
import app.state.OutcomeSuccess
import com.qualavia.bcclient.model.DepositRialResponse
import com.qualavia.bcclient.model.TetherLandCard
import html.HtmlAction
import html.SetHTML

/**
 * Top-level composable for the Deposit screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepositScreen(
    status: String?,
    staticWebViewUIEvent: (HtmlAction) -> Unit,
    viewModel: DepositViewModel = hiltViewModel(),
    onBackButtonClicked: () -> Unit,
    navigateToAddCardAccount: () -> Unit,
    navigateToAddShebaAccount: () -> Unit,
    navigateToStaticWebViewScreen: () -> Unit,
    navigateToDepositHistory: () -> Unit
) {
    // Becomes true only after rialInfoResult succeeds, and the shown code never sets it back to
    // false.
    var rialInfoReceived by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Reading these through delegates subscribes this composition to the view model's states, so
    // each new Outcome recomposes and restarts the LaunchedEffect keyed on it.
    val depositResult by viewModel.depositResult
    val rialInfoResult by viewModel.rialInfoResult
    val sheetResult by viewModel.sheetResult
    val accountsResult by viewModel.accountsResult
    // --- Local UI state ---
    var accountAdapterList by remember { mutableStateOf(listOf<Pair<String, Any>>()) }
    var tempRial by remember { mutableStateOf("") }
    var depositAmount by remember { mutableStateOf("") }
    // Stays null until sheetResult succeeds, and stays null if that success carries null data,
    // since data?.toString() yields null.
    var shebaIban by remember { mutableStateOf<String?>(null) }
    var ibanRial by remember { mutableStateOf<String?>(null) }
    var accountsList by remember { mutableStateOf(listOf<Pair<String, Any>>()) }
    // An empty string means no toast is pending, and every OutcomeError branch below writes the
    // exception text here.
    var toastMessage by remember { mutableStateOf("") }
    // Only this field is rememberSaveable, so the typed amount survives configuration changes
    // while the other local state starts again from its defaults.
    var depositValue by rememberSaveable { mutableStateOf("") }
    var selectedCard by remember { mutableStateOf<TetherLandCard?>(null) }
    // Held as State objects rather than delegates, so the once-remembered onDepositRial lambda and
    // the accountsResult effect write to the same instance the content reads.
    val depositSuccessState = remember { mutableStateOf(false) }
    val depositErrorState = remember { mutableStateOf<String?>(null) }

    // Requested on every composition while a status is present.
    if (status != null) {
        viewModel.depositRialInfo(status)
    }
    if (toastMessage.isNotEmpty()) {
        // This is called during composition rather than inside an effect; the effect below clears
        // the message once shown, so later recompositions do not show it again.
        showToast(toastMessage)
        LaunchedEffect(toastMessage) { toastMessage = "" }
    }
    // Remembered without keys, so one lambda lives for the whole composition, yet it still sees
    // the current depositValue and selectedCard because captured delegated locals read through
    // their remembered state.
    val onDepositRial: () -> Unit = remember {
        {
            depositErrorState.value = null
            // toInt turns "1500" into 1500 but throws NumberFormatException for an empty or
            // non-numeric value such as "12a", and the !! throws if no card has been selected yet.
            viewModel.depositRial(depositValue.toInt(), selectedCard!!)
        }
    }
    // The user's cards fill the card spinner through depositResult.
    LaunchedEffect(Unit) { viewModel.userBankCardsFlow() }
    LaunchedEffect(sheetResult) {
        when (val result = sheetResult) {
            is OutcomeSuccess -> shebaIban = result.data?.toString()
            is OutcomeError -> toastMessage = result.exception
            else -> {}
        }
    }
    // Each element becomes a label-and-value pair: an element whose toString is "Card A" becomes
    // ("Card A", element), data that is not a List fails the cast, and a null element fails the
    // !!.
    LaunchedEffect(depositResult) {
        when (val result = depositResult) {
            is OutcomeSuccess -> accountAdapterList = (result.data as List<*>).map { it.toString() to it!! }
            is OutcomeError -> toastMessage = result.exception
            else -> {}
        }
    }
    // Remembered without keys, so it keeps calling the navigateToStaticWebViewScreen from the
    // first composition even if the caller passes a new one later.
    val onNavigateToStaticWebViewString: () -> Unit = remember { { navigateToStaticWebViewScreen() } }
    val context = LocalContext.current
    // Also keyed on context, so a new context while accountsResult is still a success runs the
    // success branch again, sending the html and navigating once more.
    LaunchedEffect(accountsResult, context) {
        when (val result = accountsResult) {
            is OutcomeSuccess -> {
                ibanRial = result.data.toString()
                // The gateway page opens in the static web view, which shows the html set here.
                staticWebViewUIEvent(SetHTML("<meta http-equiv=\"refresh\" content=\"0; url=${(result.data as DepositRialResponse).paymentLink}\">"))
                depositSuccessState.value = true
                // Navigation comes last, so the redirect page has already been handed to the web
                // view when that screen opens.
                onNavigateToStaticWebViewString()
            }
            is OutcomeError -> toastMessage = result.exception
            else -> {}
        }
    }
    LaunchedEffect(rialInfoResult) {
        when (val result = rialInfoResult) {
            is OutcomeSuccess -> {
                accountsList = (result.data as List<*>).map { it.toString() to it!! }
                rialInfoReceived = true
            }
            is OutcomeError -> toastMessage = result.exception
            else -> {}
        }
    }
    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        DepositScreenContent(
            paddingValues = paddingValues,
            onBackButtonClicked = onBackButtonClicked,
            navigateToDepositHistory = navigateToDepositHistory,
            sheetState = sheetState,
            depositValue = depositValue,
            onDepositValueChanged = { depositValue = it },
            navigateToAddCardAccount = navigateToAddCardAccount,
            navigateToAddShebaAccount = navigateToAddShebaAccount,
            accountAdapterList = accountAdapterList,
            depositErrorState = depositErrorState.value,
            shebaIban = shebaIban,
            tempRial = tempRial,
            depositAmount = depositAmount,
            depositSuccessState = depositSuccessState.value,
            depositRialPressed = onDepositRial,
            rialInfoReceived = rialInfoReceived,
            accountsList = accountsList,
            selectedCard = selectedCard,
            onCardSelected = { selectedCard = it }
        )
    }
}

/**
 * Because remember has no key, preselected seeds the selection only once and later values are
 * ignored; each pick updates the selection and calls onSelectionChanged.
 */
@Composable
fun SampleSpinner(
    list: List<Pair<String, Any>>,
    preselected: Pair<String, Any>,
    onSelectionChanged: (Pair<String, Any>) -> Unit
) {
    var selectedId by remember { mutableStateOf(preselected) }
    var expanded by remember { mutableStateOf(false) }

    // Box lets the Spacer below, sized with matchParentSize, lie over the whole column, so taps
    // inside its 10dp-inset area toggle expanded.
    Box {
        Column {
            OutlinedTextField(
                value = selectedId.first,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { Text(text = "Account") },
                trailingIcon = { Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null) }
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                list.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = item.first) },
                        onClick = {
                            selectedId = item
                            expanded = false
                            onSelectionChanged(item)
                        }
                    )
                }
            }
        }
        // Transparent overlay on top of the read-only field that toggles the menu.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent)
                .padding(10.dp)
                .clickable { expanded = !expanded }
        )
    }
}
