/*
 * Builds the rows of the trade screen's lazy list from shared screen state. A header row and the
 * order form come first. Each wraps a content object holding the same MutableState holders the
 * rest of the screen reads and writes, so changes made in one place show in the others on
 * recomposition. The orders section follows. It shows either the open orders from the order
 * history, each with a cancel action that raises the cancel dialog, or a login prompt. The
 * open-orders flag is both written and read while the list is built, so which branch runs depends
 * on login state and the selected symbol.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavController

import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderDialogData

import app.state.Outcome
import app.state.OutcomeSuccess

/**
 * Holds only references: the MutableState objects passed in are the caller's own, and invoke reads
 * some of their current values each time the list is built.
 */
internal class TradeLazyListContent(
    private val orderHistory: Outcome,
    private val navigateToLogin: () -> Unit,
    private val symbol: String,
    private val navController: NavController,
    private val tradeSide: MutableState<OperationType?>,
    private val symbolsItem: MutableState<SymbolsItem?>,
    private val rollingPrice: MutableState<String?>,
    private val listState: LazyListState,
    private val bidsAndasksLoading: MutableState<Boolean>,
    private val marketOrderBids: MutableState<List<BidsAndAsksData?>?>,
    private val marketOrderAsks: MutableState<List<BidsAndAsksData?>?>,
    private val tradePrice: MutableState<String?>,
    private val tradeCount: MutableState<String?>,
    private val isInputCountValue: MutableState<Boolean>,
    private val total: MutableState<String?>,
    private val symbolPortfolios: MutableState<Map<String, StateAssetDetailWalletDTOData?>?>,
    private val orderType: MutableState<OrderType?>,
    private val buttonText: MutableState<String?>,
    private val errorMessageQuantity: String,
    private val errorMessagePrice: String,
    private val errorMessageTotal: String,
    private val userInfo: MutableState<UserInfoData?>,
    private val isUserLoggedIn: MutableState<Boolean>,
    private val buttonColor: MutableState<androidx.compose.ui.graphics.Color>,
    private val isShowBallanceErrorInBuy: MutableState<Boolean>,
    private val isShowBallanceErrorInSell: MutableState<Boolean>,
    private val toastMessage: MutableState<String?>,
    private val showBottomSheet: MutableState<Boolean>,
    private val isShowCheckKycDialog: MutableState<Boolean>,
    private val isShowOpenOrders: MutableState<Boolean>,
    private val currentOrderItemId: MutableState<CancelOrderDialogData?>,
    private val isShowCancelOrderDialog: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        LazyListScope.j(
            lazyListScope,
            ComposableLambdaImpl(
                -548097177,
                true,
                TradeScreenHeaderContent(
                    symbol = symbol,
                    navController = navController,
                    tradeSide = tradeSide,
                    symbolsItem = symbolsItem,
                ),
            ),
        )
        // The order form gets the most state, including the sheet, KYC dialog and toast holders,
        // so it can change those flags from inside the list.
        LazyListScope.g(
            lazyListScope,
            ComposableLambdaImpl(
                744841034,
                true,
                TradeOrderFormContent(
                    symbolsItem = symbolsItem,
                    rollingPrice = rollingPrice,
                    listState = listState,
                    bidsAndasksLoading = bidsAndasksLoading,
                    marketOrderBids = marketOrderBids,
                    marketOrderAsks = marketOrderAsks,
                    tradePrice = tradePrice,
                    tradeSide = tradeSide,
                    tradeCount = tradeCount,
                    isInputCountValue = isInputCountValue,
                    total = total,
                    symbolPortfolios = symbolPortfolios,
                    orderType = orderType,
                    buttonText = buttonText,
                    errorMessageQuantity = errorMessageQuantity,
                    errorMessagePrice = errorMessagePrice,
                    errorMessageTotal = errorMessageTotal,
                    navigateToLogin = navigateToLogin,
                    userInfo = userInfo,
                    isUserLoggedIn = isUserLoggedIn,
                    buttonColor = buttonColor,
                    isShowBallanceErrorInBuy = isShowBallanceErrorInBuy,
                    isShowBallanceErrorInSell = isShowBallanceErrorInSell,
                    toastMessage = toastMessage,
                    showBottomSheet = showBottomSheet,
                    isShowCheckKycDialog = isShowCheckKycDialog,
                ),
            ),
        )
        // The orders section row is a shared singleton and is added on every build, whatever the
        // login state.
        LazyListScope.j(lazyListScope, TradeScreenSingletons.ordersSectionItem)
        // A logged-in user with a selected symbol always sees the open orders.
        if (isUserLoggedIn.value && symbolsItem.value != null) {
            isShowOpenOrders.value = true
        }
        // After the check above, the flag can be false only when the user is logged out or no
        // symbol is selected, and then the login prompt takes the place of the orders.
        if (isShowOpenOrders.value) {
            // Any outcome other than success adds nothing after the section row.
            if (orderHistory is OutcomeSuccess) {
                // The success data is read as an untyped list, and each row's item is fetched from
                // it by index.
                val list = orderHistory.data as List<*>
                // Choosing cancel stores that order's dialog data before raising the dialog flag,
                // so the dialog opens with its target already set.
                val onCancelOrderSelected: (CancelOrderDialogData) -> Unit = {
                    currentOrderItemId.value = it
                    isShowCancelOrderDialog.value = true
                }
                // List items carry no content type.
                val itemContentType: (Any?) -> Any? = { null }
                // A list of three orders adds three rows, indices 0 to 2. The null key argument
                // gives no explicit keys, so rows are identified by position.
                lazyListScope.items(
                    list.size,
                    null,
                    { index: Int -> itemContentType(list[index]) },
                    ComposableLambdaImpl(-632812321, true, OpenOrderItemContent(list, onCancelOrderSelected)),
                )
                // The footer follows the order rows and is added even when the list is empty.
                LazyListScope.g(lazyListScope, TradeScreenSingletons.openOrdersFooterItem)
            }
        } else {
            // The login prompt receives only the callback that navigates to login.
            val loginViewContent = LoginViewContent(navigateToLogin)
            LazyListScope.g(lazyListScope, ComposableLambdaImpl(35980404, true, loginViewContent))
        }
    }
}
