/*
 * Draws the trading screen for one symbol: the order book of bids and asks, the last price, an
 * order form and the user's open orders. TradeScreen reads depth, symbol, ticker and
 * pair-portfolio states from TradeViewModel and the user state from UserViewModel. Each
 * LaunchedEffect requests its data while its state is empty and copies a success into remembered
 * local state. Order-book price taps, the three input fields and the percentage slider all write
 * into the shared amount, price and total states, and two DisposableEffects recompute total or
 * amount when these change. calculateAmount and takerFeeFactor apply the symbol's taker fee to a
 * quantity and price.
 */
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
import androidx.compose.material3.Switch
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.graphics.RectFUtils
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import chart.parseLocalizedDouble
import com.qualavia.common.model.user.User
import com.qualavia.exchange.model.Portfolio
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.MilarexMarketOrder
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderHistory
import com.qualavia.order.model.OrderType
import com.qualavia.trade.model.TradeSide
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexText
import com.milarex.neobroker.components.MilarexTradableTextField
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.history.buysell.OpenOrderItem
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.kyc.BottomSheetCheckKyc
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogData
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogScreen
import com.milarex.neobroker.ui.trade.confirmation.TradeConfirmationScreen
import com.milarex.neobroker.ui.trade.openOrders.OrderIntent
import com.milarex.neobroker.ui.widgets.MilarexIcon
import java.text.MessageFormat
import kotlin.math.roundToInt

/**
 * Draws one order-book row: a faint bar filled by percentCompareToMax behind the formatted amount
 * and price. Tapping the price passes the already formatted string to clickOnPrice, so the caller
 * gets the same text the row shows.
 */
@Composable
fun MilarexBidsAsksItem(
    milarexMarketOrder: MilarexMarketOrder,
    isBid: Boolean,
    item: SymbolsItem?,
    clickOnPrice: (String) -> Unit
) {
    // The same color paints both the depth bar and the price text, green for bids.
    val color =
        if (isBid) LocalCustomColors.current.green
        else LocalCustomColors.current.secondaryTextColor
    // Keyed on the order object, so a row that is reused for a new order starts from that order's
    // share. A null share gives 0f, an empty bar; a share of 0.4 fills 40 percent of the width.
    val percentCompareToMax = remember(milarexMarketOrder) {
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
            // Price uses quoteAssetPrecision and amount uses baseAssetPrecision. A null item formats
            // them with 0 decimals.
            val price = RectFUtils.formatDecimal(item?.quoteAssetPrecision ?: 0, 14, milarexMarketOrder.price)
            val amount = RectFUtils.formatDecimal(item?.baseAssetPrecision ?: 0, 14, milarexMarketOrder.amount)

            // Bids put the amount first and asks put the price first. Because TwoColumnLazyColumn
            // places the bids list on the left and the asks list on the right, both price columns
            // end up along the middle of the book.
            if (isBid) {
                MilarexText(
                    text = amount,
                )
                MilarexText(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    text = price,
                    textColor = color,
                    onClick = {
                        clickOnPrice(price)
                    },
                )
            } else {
                MilarexText(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    text = price,
                    textColor = color,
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
 * Draws a five-stop slider (0, 25, 50, 75 and 100 percent) with percentage labels drawn under each
 * stop. It reports every snapped position to onPercentChanged as a fraction from 0 to 1.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MilarexTradeSlider(
    modifier: Modifier,
    onPercentChanged: (Float) -> Unit,
) {
    // The stop index from 0 to 4 is the only state the thumb position is derived from.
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
        inactiveTrackColor = LocalCustomColors.current.colorBoarder,
        disabledActiveTrackColor = MaterialTheme.colorScheme.background,
        disabledInactiveTrackColor = MaterialTheme.colorScheme.background,
        disabledThumbColor = MaterialTheme.colorScheme.background,
    )
    val sliderValue = remember { mutableStateOf(0f) }
    // Five stops, 0.25 apart, so stop 4 is the full range.
    val steps = (0 until 5).toList()
    val stepSize = 1f / 4
    // drawText on nativeCanvas takes an Android framework Paint, so the Compose Paint is converted
    // here. Each label is drawn at x = width × step × 0.25 along the bottom edge of the slider.
    val labelPaint = Paint().asFrameworkPaint().apply {
        color = Color.DarkGray.toArgb()
        textSize = 30f
    }

    // Disabling minimum-touch-target enforcement keeps the slider from being padded out to the
    // interactive minimum size, so the drawn labels line up with the track.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // Drag values snap to the nearest stop. For example, 0.6 / 0.25 = 2.4 rounds to 2, so the
        // thumb sits at 0.5 and onPercentChanged gets 0.5. steps counts only the ticks between the
        // two ends, so 5 stops minus 2 gives 3.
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

/**
 * Draws a card with a one-line summary of a finished trade, built from a formatted string
 * resource.
 */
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
        // The format arguments are, in order, the base asset name, quantity, price, total and
        // quote asset name. A null item leaves both asset names empty.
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
 * Draws a fixed icon inside a 32dp box with 8dp outer padding. The icon's own 8dp padding leaves
 * 32 − 2 × 8 = 16dp for the drawn image.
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
            iconRes = 2131230966
        )
    }
}

/**
 * Hosts the whole trade flow for one symbol. Remote states come from the view models, and
 * everything the form edits lives in remembered MutableState objects. These objects are handed to
 * helper actions and effects, such as TradeSubmitAction and TotalCalculationEffect, which read and
 * write them directly. viewModelEventFlow carries the open orders, and orderIntent is used to
 * refresh them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TradeScreen(
    navigateToKycScreenAction: () -> Unit,
    navController: NavController,
    symbol: String,
    tradeSide: String? = TradeSide.BUY.toString(),
    orderIntent: (OrderIntent) -> Unit,
    viewModel: TradeViewModel = hiltViewModel(),
    navigateToAuthenticationGraph: () -> Unit,
    navigateToConfirmationScreen: (Boolean) -> Unit,
    viewModelEventFlow: Outcome
) {
    // stringResource can only be called during composition, so the texts needed inside click
    // callbacks are resolved here and captured by those lambdas.
    val submitText = stringResource(2131886378)
    val errorMessageQuantity = stringResource(R.string.quantity)
    val errorMessagePrice = stringResource(R.string.str_price)
    val errorMessageTotal = stringResource(R.string.total)

    // These values are read during composition, and the LaunchedEffects below are keyed on them,
    // so each new outcome reruns the matching effect.
    val marketOrdersUiState = viewModel.depthState.value
    val symbolUiState = viewModel.symbolInfoState.value
    val tickerUiState = viewModel.rollingPriceState.value
    val pairPortfolioUiState = viewModel.pairPortfolioState.value

    val userViewModel: UserViewModel = hiltViewModel()
    val userUiState = userViewModel.uiState.collectAsState()

    val isUserLoggedIn = remember { mutableStateOf(false) }
    val userInfo = remember { mutableStateOf<User?>(null) }
    // Any tradeSide other than the string form of OperationType.BUY, null included, opens the
    // screen on SELL.
    val selectedSide = remember {
        mutableStateOf<OperationType?>(
            if (tradeSide == OperationType.BUY.toString()) OperationType.BUY else OperationType.SELL
        )
    }
    // Turned off by MarketOrderToggle to lock the price field while a market order is selected.
    val isTextFieldEnabled = remember { mutableStateOf(true) }
    val showKycDialog = remember { mutableStateOf(false) }
    val symbolItem = remember { mutableStateOf<SymbolsItem?>(null) }
    val rollingPrice = remember { mutableStateOf<RollingPrice?>(null) }
    val bids = remember { mutableStateOf(emptyList<MilarexMarketOrder>()) }
    val asks = remember { mutableStateOf(emptyList<MilarexMarketOrder>()) }
    val symbolPortfolios = remember { mutableStateOf<Pair<Portfolio, Portfolio>?>(null) }
    val amount = remember { mutableStateOf<String?>(null) }
    val price = remember { mutableStateOf<String?>(null) }
    val total = remember { mutableStateOf<String?>(null) }
    // Shared by the quantity and total handlers, the slider and both calculation effects, all of
    // which receive it.
    val isInputCountValue = remember { mutableStateOf(true) }
    val isShowBallanceErrorInBuy = remember { mutableStateOf(false) }
    val isShowBallanceErrorInSell = remember { mutableStateOf(false) }
    val showRecipe = remember { mutableStateOf(false) }
    // A new screen always starts with a limit order; the switch below changes this.
    val selectedOrderType = remember { mutableStateOf(OrderType.LIMIT) }
    val message = remember { mutableStateOf<String?>(null) }
    val isShowCancelOrderDialog = remember { mutableStateOf(false) }
    val currentOrderItem = remember { mutableStateOf<CancelOrderDialogData?>(null) }
    val focusRequester = remember { FocusRequester() }

    val listState = rememberLazyListState()

    // Reruns on every user state and hands the result to tradeScreenUserEffect, which receives the
    // login flag, the user and the message state to update.
    LaunchedEffect(userUiState.value) {
        tradeScreenUserEffect(userViewModel, userUiState, userInfo, isUserLoggedIn, message)
    }

    // An empty state starts the first load. A success copies the symbol data and loads the pair's
    // balances for a logged-in user.
    LaunchedEffect(symbolUiState, isUserLoggedIn.value) {
        // An empty symbol state means nothing has been requested yet, so the first pass of this
        // effect starts the load.
        if (symbolUiState is OutcomeEmpty) {
            viewModel.getSymbolInfo(symbol)
        } else if (symbolUiState is OutcomeSuccess) {
            val item = symbolUiState.data as SymbolsItem
            symbolItem.value = item
            // Because the effect is also keyed on the login flag, a login after the symbol has
            // loaded reruns it and loads the balances. The OutcomeEmpty check keeps the balances
            // from being requested again once they exist.
            if (isUserLoggedIn.value && pairPortfolioUiState is OutcomeEmpty) {
                viewModel.getPairCoinPortfolio(item.baseAsset, item.quoteAsset)
            }
        }
    }

    // This follows the same pattern for the order book: empty requests it, success copies bids
    // and asks.
    LaunchedEffect(marketOrdersUiState) {
        marketOrderEffect(marketOrdersUiState, viewModel, symbol, bids, asks)
    }

    // This follows the same pattern for the ticker: empty requests it, success copies the last
    // price.
    LaunchedEffect(tickerUiState) {
        rollingPriceEffect(tickerUiState, viewModel, symbol, rollingPrice)
    }

    // Only a success is copied. Loading or failing outcomes leave the last known pair of
    // portfolios in place.
    LaunchedEffect(pairPortfolioUiState) {
        if (pairPortfolioUiState is OutcomeSuccess) {
            @Suppress("UNCHECKED_CAST")
            symbolPortfolios.value = pairPortfolioUiState.data as Pair<Portfolio, Portfolio>
        }
    }

    // keeps the total in step with price and amount, and the amount in step with price and total
    DisposableEffect(amount.value, price.value) {
        // Both effects read and write the same amount, price and total states. Which one
        // recomputes after an edit depends on isInputCountValue, which the input handlers receive.
        TotalCalculationEffect(amount, price, isInputCountValue, selectedSide, symbolItem, total).invoke(this)
    }
    DisposableEffect(total.value, price.value) {
        TradeCountCalculationEffect(total, price, isInputCountValue, selectedSide, symbolItem, amount).invoke(this)
    }

    // Open orders of a logged-in user are loaded and followed on the socket.
    val onRefreshOpenOrders = remember(orderIntent) { OnRefreshOpenOrdersAction(orderIntent) }
    // Keyed on the login flag, so open orders are fetched when a login turns it true; a false
    // value fetches nothing.
    LaunchedEffect(isUserLoggedIn.value) {
        if (isUserLoggedIn.value) onRefreshOpenOrders()
    }

    val focusManager = LocalFocusManager.current
    // Any non-empty message is shown as a toast from composition. The DisposableEffect on the next
    // line is keyed on the same value.
    message.value?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
    DisposableEffect(message.value) { ToastDisposableEffect(message).invoke(this) }
    // Either balance error flag becomes the available-balance message, and both flags are reset in
    // the same pass, so one submission raises one message.
    if (isShowBallanceErrorInBuy.value || isShowBallanceErrorInSell.value) {
        message.value = stringResource(R.string.available_balance)
        isShowBallanceErrorInBuy.value = false
        isShowBallanceErrorInSell.value = false
    }

    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The header, last price and order book share a single list item, so they scroll
            // together with the form below.
            item {
                TradeScreenStickyHeader(symbol, navController, selectedSide, symbolItem)
                // The progress bar is shown only while the depth request is loading.
                if (marketOrdersUiState is OutcomeLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    MilarexSmallTextSecondary(
                        text = MessageFormat.format(
                            stringResource(R.string.trade_best_bids),
                            symbolItem.value?.quoteAssetTranslate ?: ""
                        )
                    )
                    // Without a rolling price the row shows "--" instead of a number.
                    MilarexText(
                        text = rollingPrice.value?.let {
                            // With no symbol loaded, the last price is formatted with 2 decimals.
                            RectFUtils.formatDecimal(symbolItem.value?.quoteAssetPrecision ?: 2, 14, it.lastPrice)
                        } ?: "--"
                    )
                }
                // A tapped book price clears focus from the inputs and replaces the price value,
                // which then triggers the total recalculation.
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
            }
            // Without both the symbol and the rolling price, no order form is drawn.
            val item = symbolItem.value
            // The local item is a plain val, so it can be smart-cast to non-null inside the lazy
            // item lambda, which a MutableState's value cannot.
            if (item != null && rollingPrice.value != null) {
                item {
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Tapping either label only changes selectedSide; the balance rows and
                            // the slider read that state.
                            MilarexText(
                                text = stringResource(R.string.buy),
                                onClick = { selectedSide.value = OperationType.BUY }
                            )
                            MilarexText(
                                text = stringResource(R.string.sell),
                                onClick = { selectedSide.value = OperationType.SELL }
                            )
                            // The switch turns a limit order into a market order at the last price.
                            MilarexSmallTextSecondary(text = stringResource(2131886584))
                            Switch(
                                checked = selectedOrderType.value == OrderType.MARKET,
                                onCheckedChange = MarketOrderToggle(
                                    focusRequester, isTextFieldEnabled, selectedOrderType, rollingPrice, symbolItem, price
                                )
                            )
                        }
                        TradeBalanceContent(selectedSide, symbolPortfolios, symbolItem)
                        // AvailableBalanceRow returns a composable lambda that is invoked at once
                        // in this column.
                        AvailableBalanceRow(item, selectedSide, symbolPortfolios).invoke()
                        // Quantity input; its precision depends on the trade side
                        MilarexTradableTextField(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(2131886739),
                            decimalPlaces = item.baseAssetPrecision,
                            initialValue = amount.value,
                            onValueChanged = tradeCountChangeLambda(isInputCountValue, amount, total)
                        )
                        // The price field can be disabled by isTextFieldEnabled, and its
                        // focusRequester is shared with MarketOrderToggle so that the toggle can
                        // act on this field.
                        MilarexTradableTextField(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(2131886791),
                            decimalPlaces = item.quoteAssetPrecision,
                            isEnabled = isTextFieldEnabled.value,
                            focusRequester = focusRequester,
                            initialValue = price.value,
                            onValueChanged = remember { TradePriceChange(price, total) }
                        )
                        MilarexTradableTextField(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(2131887016),
                            decimalPlaces = item.quoteAssetPrecision,
                            initialValue = total.value,
                            onValueChanged = remember { TradeTotalChangeHandler(isInputCountValue, total) }
                        )
                        // Created once for the same reason as the field handlers: every argument
                        // is a remembered state object, read when the handler runs.
                        val onSliderChange = remember {
                            TradeSliderChange(
                                selectedSide, symbolPortfolios, symbolItem, price, amount, isInputCountValue, total
                            )
                        }
                        MilarexTradeSlider(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                            onPercentChanged = { onSliderChange((it * 100).roundToInt()) }
                        )
                        // Both a user and a true login flag are needed for the submit button;
                        // anything else shows the login button.
                        if (userInfo.value != null && isUserLoggedIn.value) {
                            MilarexButton(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                                text = submitText,
                                onClick = TradeSubmitAction(
                                    selectedSide, total, symbolPortfolios, isShowBallanceErrorInBuy, amount,
                                    isShowBallanceErrorInSell, userInfo, errorMessageQuantity, errorMessagePrice,
                                    errorMessageTotal, message, price, showRecipe, showKycDialog
                                )
                            )
                        } else {
                            MilarexButton(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                                text = stringResource(2131886506),
                                onClick = navigateToAuthenticationGraph
                            )
                        }
                    }
                }
            }
            // Open orders of a logged-in user, each with a cancel button
            if (isUserLoggedIn.value && viewModelEventFlow is OutcomeSuccess) {
                // The open orders arrive untyped in the outcome and are cast to a list of
                // OrderHistory.
                @Suppress("UNCHECKED_CAST")
                val orders = viewModelEventFlow.data as List<OrderHistory>
                items(orders) { order ->
                    OpenOrderItem(order) {
                        // The tapped order's dialog data is stored before the flag opens the
                        // cancel sheet, so the sheet reads it on its first composition.
                        currentOrderItem.value = it
                        isShowCancelOrderDialog.value = true
                    }
                }
            }
        }

        // skipPartiallyExpanded makes the confirmation sheet open fully instead of stopping
        // half-way.
        if (showRecipe.value) {
            ModalBottomSheet(
                onDismissRequest = CloseRecipeAction(showRecipe),
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ) {
                // A missing side falls back to SELL, and each text value is parsed with
                // parseLocalizedDouble; a null text stays null.
                TradeConfirmationScreen(
                    orderType = selectedOrderType.value,
                    symbol = symbol,
                    operationType = selectedSide.value ?: OperationType.SELL,
                    quantity = amount.value?.parseLocalizedDouble(),
                    price = price.value?.parseLocalizedDouble(),
                    total = total.value?.parseLocalizedDouble(),
                    onCloseButtonClicked = {
                        showRecipe.value = false
                        onRefreshOpenOrders()
                        navigateToConfirmationScreen(it)
                    }
                )
            }
        }

        if (showKycDialog.value) {
            // The KYC sheet is hidden before navigating, so it is not still shown on return.
            BottomSheetCheckKyc(navigateToKyc = {
                showKycDialog.value = false
                navigateToKycScreenAction()
            }, onClose = CheckKycDismissAction(showKycDialog))
        }

        if (isShowCancelOrderDialog.value) {
            ModalBottomSheet(onDismissRequest = CancelOrderDismissAction(isShowCancelOrderDialog)) {
                // currentOrderItem can still be null here, and it is passed through as is.
                // Finishing the cancel flow hides the sheet and refreshes the open orders.
                CancelOrderDialogScreen(currentOrderItem.value) {
                    isShowCancelOrderDialog.value = false
                    onRefreshOpenOrders()
                }
            }
        }
    }
}

/**
 * Draws the column headers and two fixed-height lists side by side: bids on the left and asks on
 * the right. Both lists forward price taps to the same clickOnPrice.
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
        // The first and third headers use the same string resource with the base asset name. The
        // middle header uses the resource that labels the price field, with the quote asset name.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                MilarexSmallTextSecondary(
                    text = stringResource(2131886807)
                )
                MilarexSmallTextSecondary(
                    text = MessageFormat.format(
                        "({0})",
                        item?.baseAssetTranslate ?: ""
                    )
                )
            }
            Column {
                MilarexSmallTextSecondary(
                    text = stringResource(2131886791)
                )
                MilarexSmallTextSecondary(
                    text = MessageFormat.format(
                        "({0})",
                        item?.quoteAssetTranslate ?: ""
                    )
                )
            }
            Column {
                MilarexSmallTextSecondary(
                    text = stringResource(2131886807)
                )
                MilarexSmallTextSecondary(
                    text = MessageFormat.format(
                        "({0})",
                        item?.baseAssetTranslate ?: ""
                    )
                )
            }
        }
        // Each list takes a 0.5 weight and is 150dp tall. The bids list uses the caller's
        // listState, while the asks list has its own remembered state, so the two scroll
        // independently.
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
                state = rememberLazyListState()
            ) {
                items(marketOrderAsks) { order ->
                    MilarexBidsAsksItem(order, false, item, clickOnPrice)
                }
            }
        }
    }
}

/**
 * Derives a fee-adjusted value from two localized number strings, formatted with the base asset
 * precision, or 2 decimals with no item. With a taker fee of 0.001, quantity "2" and price "100",
 * BUY gives 100 / (2 × 1.001) ≈ 49.95, and any other type gives 100 × 1.001 / 2 = 50.05.
 */
fun calculateAmount(
    type: OperationType?,
    quantity: String,
    price: String,
    item: SymbolsItem?
): String {
    // A quantity that parses to zero returns "0" before either branch divides by it.
    return if (quantity.parseLocalizedDouble() == 0.0) {
        "0"
    } else if (type == OperationType.BUY) {
        RectFUtils.formatDecimal(
            item?.baseAssetPrecision ?: 2,
            14,
            price.parseLocalizedDouble() / (quantity.parseLocalizedDouble() * item.takerFeeFactor())
        )
    } else {
        RectFUtils.formatDecimal(
            item?.baseAssetPrecision ?: 2,
            14,
            price.parseLocalizedDouble() * item.takerFeeFactor() / quantity.parseLocalizedDouble()
        )
    }
}

/**
 * Returns 1 plus the symbol's taker fee; a null symbol or null fee gives exactly 1.0. A fee of
 * 0.002 gives 1.002.
 */
fun SymbolsItem?.takerFeeFactor() = 1 + (this?.takerFee?.toDouble() ?: 0.0)
