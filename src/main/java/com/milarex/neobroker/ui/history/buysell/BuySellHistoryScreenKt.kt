/*
 * Shows the user's order history as an expandable list and lets them cancel orders whose status is
 * 1 or 2. BuySellHistoryScreen sends GetOrders to OpenOrdersViewModel on every ON_RESUME and reads
 * the resulting outcome. A loading outcome hides the list, a success outcome fills the items and
 * the empty flag, and an error outcome is shown as a toast. Each row is drawn by OpenOrderItem,
 * which uses SetStatus for its coloured status badge. When a row's cancel button is pressed, the
 * row passes CancelOrderDialogData up to the screen, and the screen opens CancelOrderDialogScreen
 * inside a ModalBottomSheet.
 */
package com.milarex.neobroker.ui.history.buysell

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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import chart.parseLocalizedDouble
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderHistory
import com.qualavia.order.model.OrderType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexEmptyListItem
import com.milarex.neobroker.components.MilarexLabelText
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogData
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogScreen
import com.milarex.neobroker.ui.trade.openOrders.GetOrders
import com.milarex.neobroker.ui.trade.openOrders.OpenOrdersViewModel
import com.milarex.neobroker.ui.widgets.MilarexIcon
import com.milarex.neobroker.utils.calculateFee
import androidx.compose.foundation.shape.RoundedCornerShape
import java.text.MessageFormat
import app.graphics.RectFUtils
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

/**
 * The opt-in is needed because ModalBottomSheet is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuySellHistoryScreen(viewModel: OpenOrdersViewModel = hiltViewModel()) {
    // The outcome is read directly on each composition, and the LaunchedEffect below is keyed on
    // it, so the effect restarts whenever a different outcome is seen here.
    val outcome = viewModel.uiState
    // This is recomputed on every composition from the current outcome, so it is never stale
    // relative to uiState.
    val isLoading = remember { mutableStateOf(false) }
    // An empty string means that no message is pending. The block below treats any non-empty value
    // as a one-shot toast.
    val snackbarMessage = remember { mutableStateOf("") }
    // This holds the last successful list. Loading and error outcomes leave it untouched, so an
    // error keeps the previous rows in place.
    val items = remember { mutableStateOf(emptyList<OrderHistory>()) }
    val showEmptyState = remember { mutableStateOf(false) }

    // The toast is shown during composition, and the field is then cleared right away. The write
    // triggers another recomposition, in which the empty value skips this block, so each message
    // is shown only once.
    if (snackbarMessage.value.isNotEmpty()) {
        showToast(snackbarMessage.value)
        snackbarMessage.value = ""
    }

    isLoading.value = outcome is OutcomeLoading

    // The dialog data and its visibility are kept separately. Dismissing the sheet only clears the
    // visibility flag, and the data stays until the next cancel click overwrites it.
    val confirmationDialogData = remember { mutableStateOf<CancelOrderDialogData?>(null) }
    val showConfirmationDialog = remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current

    // The effect is keyed on lifecycleOwner, so a new owner gets a fresh observer. onDispose
    // removes the old observer so that it does not outlive this composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Adding an observer to a lifecycle that is already resumed replays the events up
                // to ON_RESUME. Because of that, the first load happens right when the observer is
                // registered, and a reload happens on each later return to the foreground.
                viewModel.onEvent(GetOrders())
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    LaunchedEffect(outcome) {
        // A success outcome replaces the list. An error outcome copies outcome.exception into
        // snackbarMessage for the toast above. Any other outcome, such as loading, changes nothing
        // here.
        when (outcome) {
            is OutcomeSuccess -> {
                // The cast is unchecked. If the data holds elements of another type, nothing fails
                // here; the failure comes later, when a row reads an element as OrderHistory.
                @Suppress("UNCHECKED_CAST")
                items.value = outcome.data as List<OrderHistory>
                // An empty success result switches the screen to MilarexEmptyListItem instead of
                // the LazyColumn.
                showEmptyState.value = items.value.isEmpty()
            }

            is OutcomeError -> snackbarMessage.value = outcome.exception

            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape),
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // While loading, this column draws nothing at all, neither the list nor the empty
            // state.
            if (isLoading.value.not()) {
                if (showEmptyState.value.not()) {
                    // Each row gets a callback that stores the row's dialog data and raises the
                    // visibility flag. The sheet below needs both of these before it appears.
                    LazyColumn(content = {
                        items(items = items.value) { orderHistory ->
                            OpenOrderItem(
                                orderHistory,
                                onCancelOrderClicked = { dialogData: CancelOrderDialogData ->
                                    confirmationDialogData.value = dialogData
                                    showConfirmationDialog.value = true
                                }
                            )
                        }
                    })
                } else {
                    MilarexEmptyListItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 46.dp)
                    )
                }
            }
        }

        // The null check on the data is what the !! inside the sheet relies on.
        if (showConfirmationDialog.value && confirmationDialogData.value != null) {
            ModalBottomSheet(onDismissRequest = { showConfirmationDialog.value = false }) {
            CancelOrderDialogScreen(
                confirmationDialogData.value!!,
                onClose = {
                    showConfirmationDialog.value = false
                }
            )
            }
        }
    }
}

/**
 * The value of isLast only seeds the initial expansion state. BuySellHistoryScreen does not pass
 * it, so its rows start collapsed.
 */
@Composable
fun OpenOrderItem(
    item: OrderHistory,
    isLast: Boolean = false,
    onCancelOrderClicked: (CancelOrderDialogData) -> Unit
) {
    // remember has no key here, so a later change to isLast does not reset an expansion that the
    // user has already toggled.
    val expand = remember { mutableStateOf(isLast) }
    // Only orders with status 1 or 2 get a cancel button
    val pairIconRes = when {
        item.status == 1 || item.status == 2 -> true
        else -> false
    }
    // Any side other than BUY is coloured red, the same as a sell.
    val isBuy = item.side == OperationType.BUY
    val symbolColor = when {
        isBuy -> LocalCustomColors.current.green
        else -> LocalCustomColors.current.red
    }

    // orderType is matched as a string against the enum's toString(). Values that match neither
    // LIMIT nor MARKET are shown exactly as received.
    val orderType = when {
        item.orderType == OrderType.LIMIT.toString() -> stringResource(R.string.limit)
        item.orderType == OrderType.MARKET.toString() -> stringResource(R.string.market)
        else -> item.orderType
    }

    val pX8: Dp = 8.dp
    // A click anywhere on the row toggles the expanded details.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                expand.value = !expand.value
            },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = pX8, bottom = pX8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 0.6 and 0.4 weights split the row between the side and symbol column and
                    // the type, status and arrow group. The expanded details below reuse the same
                    // split.
                    Column(
                        modifier = Modifier
                            .weight(0.6f),
                        verticalArrangement = Arrangement.SpaceAround
                    ) {
                        val operationType = when {
                            item.side == OperationType.BUY -> stringResource(R.string.buy)
                            else -> stringResource(R.string.sell)
                        }
                        Row {
                            MilarexSmallText(
                                text = "$operationType ",
                                color = symbolColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // When symbolInfo is null, the symbol text is empty and only the side
                            // word is shown.
                            MilarexSmallText(
                                text = item.symbolInfo?.baseAssetTranslate ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Spacer(Modifier.height(4.dp))
                        MilarexLabelText(
                            text = item.getUpdatedAtDate()
                        )
                    }
                    Row(
                        modifier = Modifier
                            .weight(0.4f),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center
                        ) {
                            MilarexSmallText(
                                text = orderType,
                                color = when {
                                    item.side == OperationType.BUY -> LocalCustomColors.current.green
                                    else -> LocalCustomColors.current.red
                                }
                            )
                            Spacer(Modifier.height(4.dp))
                            SetStatus(item)
                        }
                        Spacer(Modifier.width(pX8))
                        val iSize = 24.dp
                        // The arrow toggles the same expand state as the row. Its icon follows
                        // expand.value, showing up when expanded and down when collapsed.
                        MilarexIcon(
                            modifier = Modifier
                                .clickable {
                                    expand.value = !expand.value
                                },
                            iconRes = when {
                                expand.value -> LocalCustomIcons.current.icAcmeDropUp
                                else -> LocalCustomIcons.current.icAcmeDropDown
                            },
                            width = iSize,
                            height = iSize
                        )
                    }
                }
            }
            if (expand.value) {
                Spacer(Modifier.height(pX8))
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    Column(modifier = Modifier.weight(0.6f)) {
                        MilarexLabelText(
                            modifier = Modifier,
                            text = stringResource(R.string.total_order)
                        )
                        Spacer(Modifier.height(4.dp))
                        // The string returned by calculateFee is parsed back into a double and
                        // added to this amount. For example, an amount of 100.0 and a fee string
                        // of "0.1" give 100.1, which is formatted to quoteAssetPrecision digits,
                        // or 2 when symbolInfo is null.
                        val amount = item.getTotalAmount()
                        // This always passes OperationType.BUY, whatever the order side. Without
                        // symbolInfo no fee is computed.
                        val totalAmount = item.symbolInfo?.let {
                            calculateFee(it, OperationType.BUY, item.amount, item.price)
                        }
                        // If no fee string exists, the fee counts as 0.0, so the total equals the
                        // amount.
                        val total = amount + (totalAmount?.parseLocalizedDouble() ?: 0.0)
                        MilarexSmallText(
                            modifier = Modifier,
                            text = "${
                                total.formatDecimal(
                                    item.symbolInfo?.quoteAssetPrecision ?: 2
                                )
                            } ${item.symbolInfo?.quoteAssetTranslate}"
                        )

                        Spacer(Modifier.height(pX8))

                        MilarexLabelText(
                            modifier = Modifier,
                            text = MessageFormat.format(
                                stringResource(R.string.total_order_fee),
                                item.symbolInfo?.baseAssetTranslate ?: ""
                            )
                        )
                        Spacer(Modifier.height(4.dp))
                        // item.amount is formatted with the base asset's precision, falling back
                        // to 2 digits.
                        MilarexSmallText(
                            modifier = Modifier,
                            text = item.amount.formatDecimal(
                                item.symbolInfo?.baseAssetPrecision ?: 2
                            )
                        )
                        Spacer(Modifier.height(pX8))
                        MilarexLabelText(
                            modifier = Modifier,
                            text = stringResource(R.string.hint_amount_order)
                        )
                        Spacer(Modifier.height(4.dp))

                        // A fee sent with the order is formatted with the base asset's precision.
                        // Otherwise the fee is computed with calculateFee using the order's real
                        // side. If symbolInfo is also missing, an empty fee string is shown.
                        item.fee?.let { fee ->
                            MilarexSmallText(
                                modifier = Modifier,
                                text = fee.toDouble().formatDecimal(
                                    item.symbolInfo?.baseAssetPrecision ?: 2
                                )
                            )
                        } ?: run {
                            val totalFee = item.symbolInfo?.let {
                                calculateFee(
                                    it,
                                    item.side,
                                    item.amount,
                                    item.price
                                )
                            } ?: ""
                            MilarexSmallText(
                                modifier = Modifier,
                                text = "$totalFee ${item.symbolInfo?.quoteAssetTranslate}"
                            )
                        }
                    }
                    Column(modifier = Modifier.weight(0.4f)) {
                        MilarexLabelText(
                            modifier = Modifier,
                            text = MessageFormat.format(
                                stringResource(R.string.total_fee),
                                item.symbolInfo?.quoteAssetTranslate ?: ""
                            )
                        )
                        Spacer(Modifier.height(4.dp))
                        // The price is formatted with the quote asset's precision, falling back to
                        // 2 digits.
                        MilarexSmallText(
                            modifier = Modifier,
                            text = item.price.formatDecimal(
                                item.symbolInfo?.quoteAssetPrecision ?: 2
                            )
                        )
                        Spacer(Modifier.height(pX8))
                        MilarexLabelText(
                            modifier = Modifier,
                            text = MessageFormat.format(
                                stringResource(R.string.total_order_amount),
                                item.symbolInfo?.baseAssetTranslate ?: ""
                            )
                        )
                        Spacer(Modifier.height(4.dp))
                        // The executed percentage is rounded to 0 decimals and prefixed with a
                        // percent sign. For example, a value of 37.6 would be formatted with scale
                        // 0.
                        MilarexSmallText(
                            modifier = Modifier,
                            text = "% ${item.getExecutedPercent().formatDecimal(0)}"
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // The flag set near the top, true only for status 1 or 2, decides whether the
                // cancel button appears.
                if (pairIconRes) {
                    // The dialog data is built from the item's fields, along with the localized
                    // order-type label chosen above, and is sent up to the screen.
                    MilarexButton(containerColor = LocalCustomColors.current.red,
                        text = stringResource(R.string.cancel),
                        onClick = {
                            onCancelOrderClicked(CancelOrderDialogData(item.id, orderType, item.price, item.amount, item.getTotalAmount(), item.symbolInfo!!))
                        }
                    )
                }
            }
            // Every row ends with a divider, whether it is collapsed or expanded.
            MilarexDivider()
        }
    }
}

/**
 * Maps the order's status code to a coloured pill badge.
 */
@Composable
fun SetStatus(item: OrderHistory) {
    // Every branch of the when below assigns all three values, so each composition sets them from
    // the current status.
    var text by remember { mutableStateOf("") }
    var backgroundColor by remember { mutableStateOf(Color.Unspecified) }
    var textColor by remember { mutableStateOf(Color.Unspecified) }
    // The status text is read from the item using the current Android context.
    var statusString = item.getStatusText(LocalContext.current)

    when (item.status) {
        // Statuses 1 and 2 show a fixed pending label instead of the item's own status text. These
        // are the same statuses that get a cancel button in OpenOrderItem.
        1, 2 -> {
            textColor = LocalCustomColors.current.yellowText
            backgroundColor = LocalCustomColors.current.yellowHighlightBackground
            text = stringResource(R.string.strategy_status_pending)
        }

        3 -> {
            textColor = LocalCustomColors.current.green
            backgroundColor = LocalCustomColors.current.greenHighlightBackground
            text = statusString
        }

        4, 5, 6 -> {
            textColor = LocalCustomColors.current.red
            backgroundColor = LocalCustomColors.current.redHighlightBackground
            text = statusString
        }

        // For status 7, the colour depends on text: it is green only when the localized status
        // text equals the done string, and red otherwise.
        7 -> {
            if (item.getStatusText(LocalContext.current) == stringResource(R.string.done)) {
                textColor = LocalCustomColors.current.green
                backgroundColor = LocalCustomColors.current.greenHighlightBackground
            } else {
                textColor = LocalCustomColors.current.red
                backgroundColor = LocalCustomColors.current.redHighlightBackground
            }
            text = statusString
        }

        else -> {
            text = statusString
            textColor = LocalCustomColors.current.red
            backgroundColor = LocalCustomColors.current.redHighlightBackground
        }
    }
    // The background is drawn before the padding, so the rounded fill covers the 6 dp horizontal
    // inset around the text.
    MilarexSmallText(
        text = text,
        modifier = Modifier.background(backgroundColor, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp),
        color = textColor
    )
}


/**
 * Delegates to RectFUtils.formatDecimal, with the caller's scale as the number of decimal digits.
 */
private fun Double.formatDecimal(scale: Int) = RectFUtils.formatDecimal(scale, 14, this)
