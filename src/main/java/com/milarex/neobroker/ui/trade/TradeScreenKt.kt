package com.milarex.neobroker.ui.trade

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.MilarexMarketOrder
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType
import com.qualavia.trade.model.TradeSide
import com.milarex.neobroker.components.MilarexCaption
import com.milarex.neobroker.components.MilarexText
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomColorsPalette
import com.milarex.neobroker.ui.widgets.MilarexIcon
import formatting.formatDecimal
import java.text.MessageFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import parsing.toDoubleOrZero
import uievent.Idle
import uievent.Loading
import uievent.OpenOrder
import uievent.OrdersUIEvent

/**
 * One order-book row: a depth bar behind a price/amount pair.
 */
@Composable
fun MilarexBidsAsksItem(
    milarexMarketOrder: MilarexMarketOrder,
    isBid: Boolean,
    item: SymbolsItem?,
    clickOnPrice: (String) -> Unit
) {
    // Bids use the increase colour; asks use text2.
    val color =
        if (isBid) LocalCustomColorsPalette.current.increase
        else LocalCustomColorsPalette.current.text2
    // A null percentage draws an empty depth bar.
    val percentCompareToMax = remember {
        mutableStateOf(
            milarexMarketOrder.percentCompareToMax ?: 0f
        )
    }

    Box(
        Modifier
            .fillMaxWidth()
            .height(20.dp)
    ) {
        // Faint depth bar showing this order's share compared to the largest one
        LinearProgressIndicator(
            progress = { percentCompareToMax.value },
            modifier = Modifier.fillMaxSize().height(20.dp).alpha(0.05f),
            color = color,
            strokeCap = StrokeCap.Round
        )
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Price and amount both use quoteAssetPrecision. A null item formats them with 0
            // decimals.
            val price = formatDecimal(item?.quoteAssetPrecision ?: 0, milarexMarketOrder.price)
            val amount = formatDecimal(item?.quoteAssetPrecision ?: 0, milarexMarketOrder.amount)

            // Bid rows put the price on the right and ask rows put it on the left, so the two
            // price columns meet in the middle.
            if (isBid) {
                MilarexText(
                    text = amount,
                )
                // The formatted string is passed on, so the price field receives the value as
                // displayed, already rounded.
                MilarexText(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    text = price,
                    color = color,
                    onClick = {
                        clickOnPrice(price)
                    },
                )
            } else {
                MilarexText(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    text = price,
                    color = color,
                    onClick = {
                        clickOnPrice(price)
                    },
                )
                MilarexText(
                    text = amount,
                )
            }
        }
    }
}

/**
 * A five-stop percentage slider. It reports 0, 0.25, 0.5, 0.75 or 1 through onPercentChanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MilarexTradeSlider(
    modifier: Modifier,
    onPercentChanged: (Float) -> Unit,
) {
    val selectedStep = remember { mutableStateOf(0) }
    val isDragging = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val colors = SliderDefaults.colors(
        thumbColor = MaterialTheme.colorScheme.primary,
        activeTrackColor = MaterialTheme.colorScheme.primary,
        inactiveTickColor = MaterialTheme.colorScheme.background,
        activeTickColor = MaterialTheme.colorScheme.primary,
        disabledActiveTickColor = MaterialTheme.colorScheme.background,
        disabledInactiveTickColor = MaterialTheme.colorScheme.onBackground,
        inactiveTrackColor = LocalCustomColorsPalette.current.sliderTrack,
        disabledActiveTrackColor = MaterialTheme.colorScheme.background,
        disabledInactiveTrackColor = MaterialTheme.colorScheme.background,
        disabledThumbColor = MaterialTheme.colorScheme.background,
    )
    val sliderValue = remember { mutableStateOf(0f) }
    // Five stops give 0%, 25%, 50%, 75% and 100%. Slider's steps counts only the ticks between the
    // two ends, hence size - 2 = 3.
    val steps = (0 until 5).toList()
    val stepSize = 1f / 4
    val labelPaint = Paint().asFrameworkPaint().apply {
        color = Color.DarkGray.toArgb()
        textSize = 30f
    }

    // This turns off the minimum touch-target padding, so the slider keeps the height given by the
    // modifier.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The thumb position comes from the snapped step, not the raw drag value. A drag to 0.6
        // gives 0.6 / 0.25 = 2.4, which rounds to step 2, so 0.5 is reported and shown.
        Slider(
            value = selectedStep.value * stepSize,
            onValueChange = { value ->
                selectedStep.value = (value / stepSize).roundToInt()
                onPercentChanged(selectedStep.value * stepSize)
            },
            modifier = modifier.drawBehind {
                // percentage labels under each step
                steps.forEach { step ->
                    drawContext.canvas.nativeCanvas.drawText(
                        "${(step * stepSize * 100).roundToInt()}%",
                        size.width * step * stepSize,
                        size.height,
                        labelPaint
                    )
                }
            },
            steps = steps.size - 2,
            colors = colors,
            interactionSource = interactionSource
        )
    }
}

@Composable
fun SuccessTradeRecipeDescription(
    type: OperationType,
    item: SymbolsItem?,
    quantity: String,
    price: String,
    total: String
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8)),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
    ) {
        // Format arguments in order: base asset name, quantity, price, total, quote asset name. A
        // null item gives empty names.
        MilarexText(
            text = stringResource(
                2131886371,
                item?.baseAssetTranslate ?: "",
                quantity,
                price,
                total,
                item?.quoteAssetTranslate ?: ""
            ),
            modifier = Modifier.padding(8.dp),
        )
    }
}

/**
 * A 32.dp box whose icon is inset by a further 8.dp.
 */
@Composable
fun TickerIconPainter() {
    Box(
        modifier = Modifier
            .padding(8.dp)
            .size(32.dp)
    ) {
        MilarexIcon(
            Modifier.fillMaxSize().padding(8.dp),
            2131230966
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TradeScreen(
    navigateToKyc: () -> Unit,
    navController: NavController,
    symbol: String,
    side: String? = TradeSide.BUY.toString(),
    ordersUIEvent: (OrdersUIEvent) -> Unit,
    viewModel: TradeViewModel = viewModel(),
    navigateToLogin: () -> Unit,
    navigateToHistory: (OrdersUIEvent) -> Unit,
    orderHistory: OrdersUIEvent
) {
    val submitText = stringResource(2131886378)
    val recipeTitle = stringResource(2131886358)
    val cancelText = stringResource(2131886363)

    // Reading .value during composition subscribes this screen, so it recomposes when any of these
    // states change.
    val marketOrdersUiState = viewModel.marketOrderUIState.value
    val symbolUiState = viewModel.symbolUIState.value
    val tickerUiState = viewModel.tickerUIState.value
    val placeOrderUiState = viewModel.placeOrderUIState.value

    val showRecipe = remember { mutableStateOf(false) }
    val showOrderHistory = remember { mutableStateOf(false) }
    // Both sheets open fully expanded. The open-orders sheet below may also stop half-expanded.
    val recipeSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val historySheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    val userViewModel: UserViewModel = viewModel()
    val userUiState = userViewModel.uiState.collectAsState(Idle)

    val isRecalculating = remember { mutableStateOf(false) }
    val userState = remember { mutableStateOf<OrdersUIEvent?>(null) }
    val isUserLoggedIn = remember { mutableStateOf(false) }
    // Any side other than the BUY string, including null, opens the screen on SELL.
    val selectedSide = remember {
        mutableStateOf(
            if (side == OperationType.BUY.toString()) OperationType.BUY else OperationType.SELL
        )
    }
    val isMarketPrice = remember { mutableStateOf(false) }
    val showKycDialog = remember { mutableStateOf(false) }
    val orderError = remember { mutableStateOf<String?>(null) }
    val orderId = remember { mutableStateOf<String?>(null) }
    val selectedOrderId = remember { mutableStateOf<String?>(null) }
    val symbolItem = remember { mutableStateOf<SymbolsItem?>(null) }
    val bids = remember { mutableStateOf(emptyList<MilarexMarketOrder>()) }
    val asks = remember { mutableStateOf(emptyList<MilarexMarketOrder>()) }
    val lastPrice = remember { mutableStateOf<String?>(null) }
    val amount = remember { mutableStateOf<String?>(null) }
    val price = remember { mutableStateOf<String?>(null) }
    val total = remember { mutableStateOf<String?>(null) }
    val placedOrder = remember { mutableStateOf<OrdersUIEvent?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val selectedOrderType = remember { mutableStateOf(OrderType.LIMIT) }
    val message = remember { mutableStateOf("") }

    // This is recomputed on every recomposition, so the progress bar tracks the market-order state
    // with no separate effect.
    isLoading.value = marketOrdersUiState is Loading

    val listState = rememberLazyListState()
    val openOrdersSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // Any non-Idle user state marks the user as logged in and clears the message. This effect
    // never sets the flag back to false; the collector below does.
    LaunchedEffect(userUiState.value) {
        val state = userUiState.value
        userState.value = state
        if (state !is Idle) {
            isUserLoggedIn.value = true
            message.value = ""
        }
    }

    // This follows every emission, so isUserLoggedIn goes back to false whenever the state returns
    // to Idle.
    LaunchedEffect(Unit) {
        userViewModel.uiState.collect { state ->
            isUserLoggedIn.value = state !is Idle
        }
    }

    // An Idle state starts the first load. Any later state copies the view model's symbol data,
    // and the effect reruns each time the state object changes.
    LaunchedEffect(symbolUiState) {
        if (symbolUiState is Idle) {
            viewModel.setSymbol(symbol)
        } else {
            symbolItem.value = viewModel.getSymbolData(symbol)
        }
    }

    // This follows the same pattern for the order book: Idle requests it, and any other state
    // copies bids and asks.
    LaunchedEffect(marketOrdersUiState) {
        if (marketOrdersUiState is Idle) {
            viewModel.getMarketOrders(symbol)
        } else {
            bids.value = viewModel.bids
            asks.value = viewModel.asks
        }
    }

    // This follows the same pattern for the ticker: Idle requests it, and any other state copies
    // lastPrice.
    LaunchedEffect(tickerUiState) {
        if (tickerUiState is Idle) {
            viewModel.getTicker(symbol)
        } else {
            lastPrice.value = viewModel.lastPrice
        }
    }

    LaunchedEffect(placeOrderUiState) {
        placedOrder.value = placeOrderUiState
    }

    // keeps the amount in step with price and total
    DisposableEffect(price.value, total.value) {
        // The flag is raised only around the write below. A recalculation started while it is set
        // is skipped instead of feeding the other effect again.
        if (!isRecalculating.value) {
            isRecalculating.value = true
            amount.value = calculateAmount(
                selectedSide.value,
                price.value ?: "",
                total.value ?: "",
                symbolItem.value
            )
            isRecalculating.value = false
        }
        onDispose { }
    }

    // keeps the price in step with amount and total
    DisposableEffect(amount.value, total.value) {
        // This guard is the same one used by the effect above, and both effects share one flag.
        if (!isRecalculating.value) {
            isRecalculating.value = true
            price.value = calculateAmount(
                selectedSide.value,
                amount.value ?: "",
                total.value ?: "",
                symbolItem.value
            )
            isRecalculating.value = false
        }
        onDispose { }
    }

    val focusManager = LocalFocusManager.current

    // The message text is captured when it is shown. On dispose it is cleared only if it is still
    // that same text, so a newer message set in the meantime is not wiped.
    DisposableEffect(message.value) {
        val shownMessage = message.value
        onDispose {
            if (message.value == shownMessage) {
                message.value = ""
            }
        }
    }

    val isRefreshing = remember { mutableStateOf(false) }
    val openOrdersState = remember { mutableStateOf<OrdersUIEvent>(Idle) }
    val isOrderSubmitted = remember { mutableStateOf(false) }
    val isOrderCanceled = remember { mutableStateOf(false) }
    // This runs during composition. Both flags are reset right after the message is set, so each
    // submit or cancel shows the message once rather than on every recomposition.
    if (isOrderSubmitted.value || isOrderCanceled.value) {
        message.value = stringResource(2131886372)
        isOrderCanceled.value = false
        isOrderSubmitted.value = false
    }

    /**
     * On Refresh OpenOrders
     * */
    val onRefreshOpenOrders = remember {
        {
            ordersUIEvent(OpenOrder)
            Unit
        }
    }

    // Dismissing the history sheet sets isRefreshing. The effect sends OpenOrder and then resets
    // the flag, so the next dismissal triggers another refresh.
    LaunchedEffect(isRefreshing.value) {
        if (isRefreshing.value) {
            onRefreshOpenOrders()
            isRefreshing.value = false
        }
    }

    LaunchedEffect(Unit) {
        openOrdersState.value = Idle
    }

    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            if (isLoading.value) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            TwoColumnLazyColumn(
                listState = listState,
                marketOrderBids = bids.value,
                marketOrderAsks = asks.value,
                item = symbolItem.value,
                clickOnPrice = { newPrice ->
                    focusManager.clearFocus()
                    price.value = newPrice
                }
            )
            if (message.value.isNotEmpty()) {
                MilarexText(text = message.value)
            }
            MilarexText(
                text = submitText,
                onClick = {
                    if (!isUserLoggedIn.value) {
                        navigateToLogin()
                    } else {
                        showRecipe.value = true
                        // showRecipe is set first so the sheet is already in composition when
                        // show() animates it.
                        coroutineScope.launch { recipeSheetState.show() }
                    }
                }
            )
        }

        if (showRecipe.value) {
            ModalBottomSheet(
                onDismissRequest = { showRecipe.value = false },
                sheetState = recipeSheetState
            ) {
                MilarexText(text = recipeTitle)
                SuccessTradeRecipeDescription(
                    selectedSide.value,
                    symbolItem.value,
                    amount.value ?: "",
                    price.value ?: "",
                    total.value ?: ""
                )
                MilarexText(
                    text = cancelText,
                    onClick = {
                        coroutineScope.launch { recipeSheetState.hide() }
                        showRecipe.value = false
                    }
                )
            }
        }

        if (showOrderHistory.value) {
            ModalBottomSheet(
                onDismissRequest = {
                    showOrderHistory.value = false
                    isRefreshing.value = true
                },
                sheetState = openOrdersSheetState
            ) {
                MilarexText(
                    text = cancelText,
                    onClick = {
                        showOrderHistory.value = false
                        onRefreshOpenOrders()
                    }
                )
            }
        }
    }
}

/**
 * Order-book header and lists, with bids on the left half and asks on the right half, 150.dp tall.
 */
@Composable
fun TwoColumnLazyColumn(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    marketOrderBids: List<MilarexMarketOrder>,
    marketOrderAsks: List<MilarexMarketOrder>,
    item: SymbolsItem?,
    clickOnPrice: (String) -> Unit,
) {
    Column(modifier) {
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                MilarexCaption(
                    text = stringResource(2131886807)
                )
                MilarexCaption(
                    text = MessageFormat.format(
                        "({0})",
                        item?.baseAssetTranslate ?: ""
                    )
                )
            }
            Column {
                MilarexCaption(
                    text = stringResource(2131886791)
                )
                MilarexCaption(
                    text = MessageFormat.format(
                        "({0})",
                        item?.quoteAssetTranslate ?: ""
                    )
                )
            }
            Column {
                MilarexCaption(
                    text = stringResource(2131886807)
                )
                MilarexCaption(
                    text = MessageFormat.format(
                        "({0})",
                        item?.baseAssetTranslate ?: ""
                    )
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Column for Bids
            LazyColumn(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .animateContentSize()
                    .height(150.dp)
                    .fillMaxWidth()
                    .weight(0.5f),
                state = listState
            ) {
                // Bid rows are drawn with isBid = true; ask rows below use false.
                items(marketOrderBids) { order ->
                    MilarexBidsAsksItem(order, true, item, clickOnPrice)
                }
            }
            // Column for Asks
            LazyColumn(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .animateContentSize()
                    .height(150.dp)
                    .fillMaxWidth()
                    .weight(0.5f),
                state = listState
            ) {
                items(marketOrderAsks) { order ->
                    MilarexBidsAsksItem(order, false, item, clickOnPrice)
                }
            }
        }
    }
}

/**
 * Converts between order fields. For BUY the result is price / (quantity × fee factor); for SELL
 * it is price × fee factor / quantity. For example, with BUY, quantity "100", price "1000" and
 * takerFee 0.002, the result is 1000 / 100.2 ≈ 9.98, formatted to baseAssetPrecision (2 when item
 * is null). SELL with the same inputs gives 1000 × 1.002 / 100 = 10.02.
 */
fun calculateAmount(
    type: OperationType,
    quantity: String,
    price: String,
    item: SymbolsItem?
): String {
    // A zero quantity returns "0" before either branch runs, so the divisions below never divide
    // by zero.
    return if (quantity.toDoubleOrZero() == 0.0) {
        "0"
    } else if (type == OperationType.BUY) {
        formatDecimal(
            item?.baseAssetPrecision ?: 2,
            price.toDoubleOrZero() / (quantity.toDoubleOrZero() * item.takerFeeFactor())
        )
    } else {
        formatDecimal(
            item?.baseAssetPrecision ?: 2,
            price.toDoubleOrZero() * item.takerFeeFactor() / quantity.toDoubleOrZero()
        )
    }
}

/**
 * Multiplier applied for the taker fee. A null item or a null takerFee gives 1, which means no
 * fee; takerFee 0.002 gives 1.002.
 */
fun SymbolsItem?.takerFeeFactor() = 1 + (this?.takerFee ?: 0f)
