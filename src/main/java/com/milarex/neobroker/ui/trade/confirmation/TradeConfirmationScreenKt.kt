/*
 * Shows a summary card for a buy or sell order and lets the user confirm it. Two streams drive the
 * screen. uiState carries the symbol lookup, whose SymbolsItem supplies the asset labels on each
 * row. resultFlow carries the order result, which a DisposableEffect copies into local flags for
 * loading, closing and the error toast. On confirm, the click handler builds a request model,
 * signs it with a seconds timestamp and the API key, serializes it with Gson and passes everything
 * to createLimitOrder. A success closes the card with onCloseButtonClicked(true), and a failure
 * with non-empty text shows a toast and closes it with false.
 */
package com.milarex.neobroker.ui.trade.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType
import com.qualavia.exchange.model.SymbolsItem
import com.google.gson.GsonBuilder
import com.milarex.neobroker.BuildConfig
import androidx.lifecycle.viewModelScope
import com.milarex.neobroker.R
import com.milarex.neobroker.showToast
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import app.graphics.RectFUtils.formatNumber
import kotlinx.coroutines.launch
import app.state.OutcomeError as OutcomeFailed
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
fun TradeConfirmationScreen(
    viewModel: TradeConfirmationViewModel = hiltViewModel(),
    orderType: com.qualavia.order.model.OrderType,
    symbol: String,
    operationType: OperationType,
    quantity: Double?,
    price: Double?,
    total: Double?,
    onCloseButtonClicked: (Boolean) -> Unit
) {
    // collectAsState subscribes to resultFlow, so each new Outcome recomposes the screen; the
    // value is read both by the DisposableEffect and by the button branch below.
    val resultOutcome = viewModel.resultFlow.collectAsState()
    // These flags are set from resultFlow by the DisposableEffect below, and isShowToast is also
    // cleared after the toast. remember keeps them across recompositions only while this
    // composable stays in composition.
    val isLoading = remember { mutableStateOf(false) }
    val isCloseCard = remember { mutableStateOf(false) }
    val isShowToast = remember { mutableStateOf(false) }
    val toastContentText = remember { mutableStateOf("") }
    // Reading uiState.value during composition makes the screen recompose when the lookup updates
    // it, and that new value becomes the key of the LaunchedEffect below.
    val outcome = viewModel.uiState.value
    // Null until a lookup succeeds; meanwhile every asset suffix falls back to an empty string.
    val exchangeSymbolTicker = remember { mutableStateOf<SymbolsItem?>(null) }
    // Runs again each time uiState changes. The symbol lookup runs only in the else branch, such
    // as the initial OutcomeEmpty; a success fills the ticker. If the lookup fails, the ticker
    // stays null and every row drops its asset suffix.
    LaunchedEffect(key1 = outcome) {
        when (outcome) {
            is OutcomeFailed -> {}
            is OutcomeLoading -> {}
            is OutcomeSuccess -> {
                // Precondition: a success on uiState carries a SymbolsItem as its data; any other
                // type makes this cast throw.
                exchangeSymbolTicker.value = outcome.data as SymbolsItem
            }
            else -> {
                viewModel.viewModelScope.launch { viewModel.loadSymbolInfo(symbol) }
            }
        }
    }

    // Keyed on the result value, the effect reruns for each distinct Outcome; StateFlow skips
    // equal values, so an identical repeated outcome does not rerun it. onDispose has nothing to
    // release.
    DisposableEffect(resultOutcome.value) {
        when (val outcome = resultOutcome.value) {
            is OutcomeSuccess -> {
                isLoading.value = false
                // Once set, the next composition calls onCloseButtonClicked(true) once, from an
                // effect, in place of drawing the button.
                isCloseCard.value = true
            }
            is OutcomeLoading -> {
                isLoading.value = true
                // Clearing isCloseCard here lets a new submission show the spinner instead of the
                // close branch.
                isCloseCard.value = false
            }
            is OutcomeFailed -> {
                isShowToast.value = true
                isLoading.value = false
                // If the exception text is empty, the toast block further down is skipped, so the
                // card stays open and the confirm button returns.
                toastContentText.value = outcome.exception
            }
            else -> {
                // Covers any other Outcome, such as the initial OutcomeEmpty.
                isLoading.value = false
            }
        }
        onDispose { }
    }
    val navigationBarsPaddingValues = WindowInsets.navigationBars.asPaddingValues()
    Box(modifier = Modifier.navigationBarsPadding()) {
        // Used as an expression with no else, this when compiles only while BUY and SELL cover
        // every OperationType, so a new value needs a branch here.
        val title = when (operationType) {
            OperationType.BUY -> stringResource(R.string.buy_order)
            OperationType.SELL -> stringResource(R.string.sell_order)
        }
        Column(
            modifier = Modifier
                .background(LocalCustomColors.current.cardBackgroundDark)
                .fillMaxWidth()
                .padding(20.dp)
        ) {
            // Before the lookup succeeds, the suffix is empty and the title ends with a trailing
            // space.
            MilarexMediumTextSecondary(text = "$title ${exchangeSymbolTicker.value?.baseAssetTranslate ?: ""}")
            Spacer(modifier = Modifier.height(18.dp))
            MilarexMediumText(text = stringResource(id = R.string.order_summary))
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Three rows in fixed order: price type, quantity and total. Each row is a
                    // pair of a string resource id for the title and its display text.
                    listOf(
                        when {
                            // A market order shows the market label instead of a number. Any other
                            // order type shows the formatted price and the quote asset. With price
                            // null and no ticker yet, the text is "-- " followed by nothing.
                            orderType == com.qualavia.order.model.OrderType.MARKET -> Pair(
                                R.string.price_type,
                                stringResource(R.string.order_type_market)
                            )
                            else -> Pair(
                                R.string.price_type,
                                "${(price?.let { formatNumber(it) } ?: "--")} ${exchangeSymbolTicker.value?.quoteAssetTranslate ?: ""}"
                            )
                        },
                        Pair(R.string.quantity, "${(quantity?.let { formatNumber(it) } ?: "--")} ${exchangeSymbolTicker.value?.baseAssetTranslate ?: ""}"),
                        Pair(R.string.total, "${(total?.let { formatNumber(it) } ?: "--")} ${exchangeSymbolTicker.value?.quoteAssetTranslate ?: ""}"),
                    ).forEach { itemText ->
                        YourReferralAccountDetailItem(
                            modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 8.dp),
                            title = stringResource(id = itemText.first),
                            detail = itemText.second
                        )
                        // The spacer follows every row, the last one included.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
            Spacer(modifier = Modifier.height(120.dp))
            // The close check comes before the loading check, so once a success is recorded
            // neither the spinner nor the button is drawn. LaunchedEffect(Unit) fires once for as
            // long as this branch stays in composition.
            if (isCloseCard.value) {
                LaunchedEffect(Unit) { onCloseButtonClicked(true) }
            } else if (resultOutcome.value is OutcomeLoading) {
                // While the request is in flight, the spinner replaces the button, so it cannot be
                // tapped again.
                MilarexCircularProgressBar()
            } else {
                MilarexButton(
                    modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
                    text = stringResource(id = R.string.confirm),
                    onClick = {
                        val requestModel = CreateOrderRequestModel(
                            symbol = symbol,
                            operationType = operationType,
                            orderType = orderType,
                            quantity = quantity,
                            price = price
                        )
                        // One timestamp for the signature and its header: read twice, a second could
                        // turn between the two and the signature would not match.
                        val timestamp = (System.currentTimeMillis() / 1000).toString()
                        val signature = SignatureHandler.generateSignature(
                            timestamp = timestamp,
                            apiKey = AppPref.apiKey,
                            requestBody = requestModel.toString(),
                            salt = BuildConfig.LIMIT_SALT
                        )
                        val newGson = GsonBuilder()
                            .setPrettyPrinting()
                            .create()
                        val json = newGson.toJson(requestModel)
                        viewModel.createLimitOrder(
                            apiSign = signature, timestamp = timestamp,
                            requestBodyString = json
                        )
                    }
                )
            }
            // showToast runs during composition whenever both conditions hold. The effect then
            // clears the flag so later recompositions do not repeat the toast, and it closes the
            // card with false.
            if (isShowToast.value && toastContentText.value.isNotEmpty()) {
                showToast(
                    message = toastContentText.value,
                )
                LaunchedEffect(Unit) {
                    isShowToast.value = false
                    onCloseButtonClicked(false)
                }
            }
        }
    }
}

/**
 * A title and its value on one row. The same row as the referral screen's
 * YourReferralAccountDetailItem, whose file is not built yet; point the callers back at it once it is.
 */
@Composable
internal fun YourReferralAccountDetailItem(modifier: Modifier, title: String, detail: String) {
    // SpaceBetween pushes the title to the start edge and the detail to the end edge, both centred
    // vertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MilarexSmallTextSecondary(text = title)
        MilarexSmallText(text = detail)
    }
}
