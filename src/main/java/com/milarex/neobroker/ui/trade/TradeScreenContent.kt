/*
 * Draws the body of the trade screen from the state holders passed to its constructor. It has a
 * header row with the quote asset title and last price, then an order book box that shows a
 * placeholder while bidsAndasksLoading holds true. An order form follows, but only while both
 * symbolsItem and rollingPrice hold non-null values; it has quantity, price and total inputs, a
 * percentage selector and a submit or login button. On every pass, invoke reads the holders with
 * getValue() and passes the values to components from CommonComponentsKt and TradeComponentsKt.
 * Callbacks for those components are built from the holders themselves and are created only when
 * R() returns the marker value.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.L0_2
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.layout.y_2
import callbacks.ActionCallback
import callbacks.TriFunction
import com.qualavia.common.model.user.User
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.CommonComponentsKt
import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import composehelpers.GroupHelpers
import app.graphics.RectFUtils
import lambdas.ComposableLambdas
import java.text.MessageFormat
import kotlin.jvm.internal.Lambda

/**
 * Holds every value the trade body needs. Twenty-three constructor parameters are h0_2 holders
 * read through getValue() on each pass. The other three are listState, the three error message
 * strings and navigateToLogin. The error strings and navigateToLogin are plain values rather than
 * holders, so the callbacks that capture them are rebuilt when they change.
 */
internal class TradeScreenContent(
    private val symbolsItem: h0_2,
    private val rollingPrice: h0_2,
    private val listState: LazyListState,
    private val bidsAndasksLoading: h0_2,
    private val marketOrderBids: h0_2,
    private val marketOrderAsks: h0_2,
    private val tradePrice: h0_2,
    private val tradeSide: h0_2,
    private val tradeCount: h0_2,
    private val isInputCountValue: h0_2,
    private val total: h0_2,
    private val symbolPortfolios: h0_2,
    private val orderType: h0_2,
    private val buttonText: h0_2,
    private val errorMessageQuantity: String,
    private val errorMessagePrice: String,
    private val errorMessageTotal: String,
    private val navigateToLogin: ActionCallback,
    private val userInfo: h0_2,
    private val isUserLoggedIn: h0_2,
    private val buttonColor: h0_2,
    private val isShowBallanceErrorInBuy: h0_2,
    private val isShowBallanceErrorInSell: h0_2,
    private val toastMessage: h0_2,
    private val showBottomSheet: h0_2,
    private val isShowCheckKycDialog: h0_2
) : Lambda<Any>(3), TriFunction {

    /**
     * Receives three untyped arguments and casts them. The second must be a j_2 and is also
     * treated as n_2. The third must be a Number, whose Int value selects between the skip path
     * and the full drawing path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val paddingValues = p1 as androidx.compose.foundation.lazy.b_2
        val composer = p2 as j_2
        // The flags come from the third argument; a value that is not a Number fails the cast at
        // once.
        val flags = (p3 as Number).toInt()

        // When the flags masked with 81 equal 16 and G() returns true, only W() is called and
        // nothing below runs. Any other combination draws the full content.
        if ((flags and 81) == 16 && (composer as n_2).G()) {
            composer.W()
        } else {
            // m is the starting value for every modifier chain built below, so each section starts
            // from the same base rather than from one another's modifiers.
            val m = androidx.compose.ui.o_2.a
            androidx.compose.foundation.layout.b_2.f(composer, p0_2.e(m, 16f))
            // m2 is applied only to the header row through y_2.m, not to the order book box or the
            // form column.
            val m2 = p0_2.c(androidx.compose.foundation.layout.b_2.w(m, 20f, 0.0f, 2), 1.0f)
            val alignment = androidx.compose.ui.b_2.l
            val arrangement2 = k_2.g
            val composerImpl = composer as n_2

            // Row holding the title and the last price
            composerImpl.d0(693286680)
            val rowMeasurePolicy = k0_2.a(arrangement2, alignment, composerImpl)
            composerImpl.d0(-1323940314)
            val density = composerImpl.P
            val layoutDirection = composerImpl.o()
            // factory, setMeasurePolicy, setLocalMap and setKeyHash are taken once here and reused
            // by the order book box and the form column, which repeat this same setup sequence.
            val factory = androidx.compose.ui.node.g_2.b
            val parentSemantics = y_2.m(m2)
            // isApplierValid is checked once here and reused by the two later blocks. When it is
            // false, each block calls u_2.z() and then throws a NullPointerException before any
            // node setup.
            val isApplierValid = composerImpl.a is androidx.compose.runtime.d_2
            if (!isApplierValid) {
                u_2.z()
                throw NullPointerException()
            }
            // The order is fixed: g0, then either n(factory) or s0 depending on O, then the
            // measure policy and layout direction through u_2.M, then the key hash, then
            // startContent. The box and column blocks repeat this order.
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(factory)
            } else {
                composerImpl.s0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.g
            u_2.M(composerImpl, rowMeasurePolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.g_2.f
            u_2.M(composerImpl, layoutDirection, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.g_2.j
            // updateKeyHash runs when O is true or when the value R() returns differs from the
            // value read from P earlier; otherwise the stored value is left as is.
            if (composerImpl.O || composerImpl.R() != density) {
                GroupHelpers.updateKeyHash(density, composerImpl, density, setKeyHash)
            }
            GroupHelpers.startContent(
                0,
                parentSemantics,
                L0_2(composerImpl),
                composerImpl,
                2058660585
            )
            val resString =
                androidx.camera.core.impl.utils.o_2.N(composerImpl, R.string.trade_best_bids)
            // A null symbol or null translation gives an empty string, so the title is still
            // formatted, with an empty argument.
            val quoteAssetTranslate =
                (symbolsItem.getValue() as SymbolsItem?)?.getQuoteAssetTranslate() ?: ""
            // MessageFormat puts quoteAssetTranslate into the {0} placeholder of the
            // trade_best_bids string. Single quotes in that string act as escape characters, so a
            // literal apostrophe in a translation must be doubled or the placeholder is not
            // replaced.
            val asTitle = MessageFormat.format(resString, quoteAssetTranslate)
            CommonComponentsKt.captionText(0, 253, 0L, null, composerImpl, null, null, null, null, null, asTitle)

            // With no rolling price yet, the header shows "--" instead of a number.
            val rollingPriceData = rollingPrice.getValue() as RollingPrice?
            val priceText = if (rollingPriceData != null) {
                val lastPrice = rollingPriceData.getLastPrice()
                val item = symbolsItem.getValue() as SymbolsItem?
                RectFUtils.formatDecimal(item?.getQuoteAssetPrecision() ?: 2, 14, lastPrice)
            } else {
                "--"
            }
            CommonComponentsKt.valueText(0, 254, 0L, null, composerImpl, null, null, null, null, null, priceText)
            // Closes the header row before the order book box starts, so the box is laid out as
            // the next sibling and not inside the row.
            GroupHelpers.endGroups(composerImpl, false, true, false, false)

            // Order book box
            val boxModifier = u0_2.f(m, 8f, composerImpl, m, 1.0f)
            val colorsLocal = CustomColorsPaletteLocal.localCustomColors
            // The background comes from the CustomColors found through localCustomColors; the form
            // column repeats this lookup for its own background.
            val background = (composerImpl.l(colorsLocal) as CustomColors).cardBackground
            val rectangleShape = P_2.a
            val tradeModifier = androidx.compose.foundation.j_2.h(boxModifier, background, rectangleShape)
            composerImpl.d0(733328855)
            // tradeArrangement is handed to u_2.M with setMeasurePolicy, in the same slot the
            // header row used for rowMeasurePolicy.
            val tradeArrangement = androidx.compose.foundation.layout.o_2.c(
                androidx.compose.ui.b_2.b,
                false,
                composerImpl
            )
            composerImpl.d0(-1323940314)
            val tradeDensity = composerImpl.P
            val tradeLayoutDirection = composerImpl.o()
            // Despite its name, loading is the value from y_2.m(tradeModifier) and goes to
            // startContent in the same position that parentSemantics took for the row.
            val loading = y_2.m(tradeModifier)
            if (!isApplierValid) {
                u_2.z()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.O) {
                composerImpl.n(factory)
            } else {
                composerImpl.s0()
            }
            u_2.M(composerImpl, tradeArrangement, setMeasurePolicy)
            u_2.M(composerImpl, tradeLayoutDirection, setLocalMap)
            if (composerImpl.O || composerImpl.R() != tradeDensity) {
                GroupHelpers.updateKeyHash(tradeDensity, composerImpl, tradeDensity, setKeyHash)
            }
            GroupHelpers.startContent(
                0,
                loading,
                L0_2(composerImpl),
                composerImpl,
                2058660585
            )
            // The holder must contain a non-null Boolean; a null value fails this cast.
            val listLoading = bidsAndasksLoading.getValue() as Boolean
            // empty is the marker compared with R() results for every remembered value below. A
            // callback is built and stored through p0 only when R() returns this marker.
            val empty = androidx.compose.runtime.i_2.a
            // While loading is true, the box shows only a placeholder, and listState, the bid and
            // ask lists and the selection callback are not used on that pass.
            if (listLoading) {
                composerImpl.d0(-1305122759)
                CommonComponentsKt.loadingPlaceholder(
                    p0_2.e(p0_2.c(m, 1.0f), 170f),
                    composerImpl,
                    6,
                    0
                )
                composerImpl.t(false)
            } else {
                composerImpl.d0(-1304795957)
                val listModifier = androidx.compose.foundation.layout.b_2.w(p0_2.c(m, 1.0f), 20f, 0.0f, 2)
                // Either list may be null here; they are passed to orderBook unchanged, along with
                // the current symbol.
                val listBid = marketOrderBids.getValue() as List<com.qualavia.exchange.model.MarketOrderBidAsk>?
                val listAsk = marketOrderAsks.getValue() as List<com.qualavia.exchange.model.MarketOrderBidAsk>?
                val selectedSymbol = symbolsItem.getValue() as SymbolsItem?
                composerImpl.d0(-873357409)
                var rememberedSelection = composerImpl.R()
                if (rememberedSelection === empty) {
                    // The callback is built from tradePrice alone and, apart from that, is built
                    // only on a pass where R() returns the marker, so later passes reuse the
                    // stored one.
                    rememberedSelection = `TradeScreenKt$TradeScreen$12$1$2$2$2$1$1`(tradePrice)
                    composerImpl.p0(rememberedSelection)
                }
                // The callback is used as a (String) -> Unit and given to orderBook, whatever its
                // variable name suggests.
                val setError = rememberedSelection as (String) -> Unit
                composerImpl.t(false)
                TradeComponentsKt.orderBook(
                    listModifier,
                    listState,
                    listBid,
                    listAsk,
                    selectedSymbol,
                    setError,
                    composerImpl,
                    201222,
                    0
                )
                composerImpl.t(false)
            }
            GroupHelpers.endGroups(composerImpl, false, true, false, false)

            // The form needs both a symbol and a rolling price. If either holder is null, nothing
            // is drawn after the order book, including the submit or login button.
            if ((symbolsItem.getValue() as SymbolsItem?) != null &&
                (rollingPrice.getValue() as RollingPrice?) != null
            ) {
                val item = symbolsItem.getValue() as SymbolsItem?
                if (item != null) {
                    // Order form column
                    val columnModifier = androidx.compose.foundation.j_2.h(
                        u0_2.f(m, 4f, composerImpl, m, 1.0f),
                        (composerImpl.l(colorsLocal) as CustomColors).cardBackground,
                        rectangleShape
                    )
                    composerImpl.d0(-483455358)
                    // The column's measure policy comes from t_2.a with k_2.c and b_2.n, in place
                    // of the row's k0_2.a and the box's o_2.c.
                    val columnMeasurePolicy = t_2.a(k_2.c, androidx.compose.ui.b_2.n, composerImpl)
                    composerImpl.d0(-1323940314)
                    val columnDensity = composerImpl.P
                    val columnLayoutDirection = composerImpl.o()
                    val columnContent = y_2.m(columnModifier)
                    if (!isApplierValid) {
                        u_2.z()
                        throw NullPointerException()
                    }
                    composerImpl.g0()
                    if (composerImpl.O) {
                        composerImpl.n(factory)
                    } else {
                        composerImpl.s0()
                    }
                    u_2.M(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                    u_2.M(composerImpl, columnLayoutDirection, setLocalMap)
                    if (composerImpl.O || composerImpl.R() != columnDensity) {
                        GroupHelpers.updateKeyHash(columnDensity, composerImpl, columnDensity, setKeyHash)
                    }
                    GroupHelpers.startContent(
                        0,
                        columnContent,
                        L0_2(composerImpl),
                        composerImpl,
                        2058660585
                    )

                    // Quantity input; its precision depends on the trade side
                    val quantityModifier = androidx.compose.foundation.layout.b_2.w(
                        u0_2.f(m, 8f, composerImpl, m, 1.0f),
                        20f,
                        0.0f,
                        2
                    )
                    val quantityLabel = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886739)
                    // Quantity precision depends on the side. BUY uses the base asset precision;
                    // SELL, and also a null tradeSide, use the quote asset precision. For example,
                    // base precision 6 and quote precision 2 give 6 for BUY and 2 otherwise. A
                    // null symbol gives 0.
                    val quantityPrecision = if ((tradeSide.getValue() as OperationType?) == OperationType.BUY) {
                        (symbolsItem.getValue() as SymbolsItem?)?.getBaseAssetPrecision() ?: 0
                    } else {
                        (symbolsItem.getValue() as SymbolsItem?)?.getQuoteAssetPrecision() ?: 0
                    }
                    // A null tradeCount is passed through as the current text, not replaced with
                    // an empty string.
                    val quantity = tradeCount.getValue() as String?
                    composerImpl.d0(-1783578543)
                    var rememberedQuantityChange = composerImpl.R()
                    if (rememberedQuantityChange === empty) {
                        rememberedQuantityChange =
                            `TradeScreenKt$TradeScreen$12$1$2$2$3$1$1$1`(isInputCountValue, tradeCount, total)
                        composerImpl.p0(rememberedQuantityChange)
                    }
                    val onQuantityChange = rememberedQuantityChange as (String) -> Unit
                    composerImpl.t(false)
                    CommonComponentsKt.amountInput(
                        quantityModifier,
                        quantityLabel,
                        quantityPrecision,
                        null,
                        null,
                        quantity,
                        onQuantityChange,
                        null,
                        ComposableLambdas.composableLambda(
                            composerImpl,
                            -1724284442,
                            `TradeScreenKt$TradeScreen$12$1$2$2$3$1$2`(item)
                        ),
                        ComposableLambdas.composableLambda(
                            composerImpl,
                            75541543,
                            `TradeScreenKt$TradeScreen$12$1$2$2$3$1$3`(item)
                        ),
                        ComposableLambdas.composableLambda(
                            composerImpl,
                            1922599925,
                            `TradeScreenKt$TradeScreen$12$1$2$2$3$1$4`(item, tradeSide, symbolPortfolios)
                        ),
                        composerImpl,
                        907542534,
                        6,
                        152
                    )
                    // Makes the same call that opened the body, passing this time the form's
                    // modifier chain.
                    androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.e(m, 16f))

                    // Price input
                    composerImpl.d0(-1783463088)
                    var rememberedPriceEnabled = composerImpl.R()
                    if (rememberedPriceEnabled === empty) {
                        // The enabled state starts from true and is kept across passes like the
                        // callbacks. Its current value is read below as isPriceEnabled.
                        rememberedPriceEnabled = u_2.E(true, Z_2.e)
                        composerImpl.p0(rememberedPriceEnabled)
                    }
                    val priceEnabledState = rememberedPriceEnabled as h0_2
                    // endAndRemember closes the group of the enabled state and returns the value
                    // checked for the focus requester, so the two remembered values sit in
                    // separate groups.
                    var rememberedFocus = GroupHelpers.endAndRemember(composerImpl, false, -1783460308)
                    if (rememberedFocus === empty) {
                        rememberedFocus = androidx.compose.ui.focus.q_2()
                        composerImpl.p0(rememberedFocus)
                    }
                    val focusRequester = rememberedFocus as androidx.compose.ui.focus.q_2
                    composerImpl.t(false)
                    val priceModifier = androidx.compose.foundation.layout.b_2.w(p0_2.c(m, 1.0f), 20f, 0.0f, 2)
                    val priceLabel = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886791)
                    val isPriceEnabled = priceEnabledState.getValue() as Boolean
                    // Price precision uses the opposite mapping from quantity. BUY uses the quote
                    // asset precision, while SELL or a null side uses the base asset precision. A
                    // null symbol again gives 0.
                    val pricePrecision = if ((tradeSide.getValue() as OperationType?) == OperationType.BUY) {
                        (symbolsItem.getValue() as SymbolsItem?)?.getQuoteAssetPrecision() ?: 0
                    } else {
                        (symbolsItem.getValue() as SymbolsItem?)?.getBaseAssetPrecision() ?: 0
                    }
                    val price = tradePrice.getValue() as String?
                    composerImpl.d0(-1783322461)
                    var rememberedPriceChange = composerImpl.R()
                    if (rememberedPriceChange === empty) {
                        // The price callback is built from tradePrice and total; unlike the
                        // quantity and total callbacks, it does not capture isInputCountValue.
                        rememberedPriceChange = `TradeScreenKt$TradeScreen$12$1$2$2$3$1$5$1`(tradePrice, total)
                        composerImpl.p0(rememberedPriceChange)
                    }
                    val onPriceChange = rememberedPriceChange as (String) -> Unit
                    composerImpl.t(false)
                    val priceTrailing = ComposableLambdas.composableLambda(
                        composerImpl,
                        -606706225,
                        `TradeScreenKt$TradeScreen$12$1$2$2$3$1$6`(symbolsItem)
                    )
                    // The leading content gets the same priceEnabledState and focusRequester
                    // objects that the price input uses, together with orderType, rollingPrice,
                    // symbolsItem and tradePrice. It is wrapped by composableLambda only at the
                    // amountInput call.
                    val priceLeading = `TradeScreenKt$TradeScreen$12$1$2$2$3$1$7`(
                        focusRequester,
                        priceEnabledState,
                        orderType,
                        rollingPrice,
                        symbolsItem,
                        tradePrice
                    )
                    // Only the price input receives an enabled flag and a focus requester; the
                    // quantity and total inputs pass null in those two positions.
                    CommonComponentsKt.amountInput(
                        priceModifier,
                        priceLabel,
                        pricePrecision,
                        isPriceEnabled,
                        focusRequester,
                        price,
                        onPriceChange,
                        null,
                        priceTrailing,
                        null,
                        ComposableLambdas.composableLambda(composerImpl, -644143074, priceLeading),
                        composerImpl,
                        102260742,
                        6,
                        640
                    )

                    // Total input
                    val totalModifier = androidx.compose.foundation.layout.b_2.w(
                        u0_2.f(m, 16f, composerImpl, m, 1.0f),
                        20f,
                        0.0f,
                        2
                    )
                    val totalLabel = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131887016)
                    // Total always uses the quote asset precision whatever the side, and it falls
                    // back to 2, not 0, when symbolsItem holds null.
                    val totalPrecision = (symbolsItem.getValue() as SymbolsItem?)?.getQuoteAssetPrecision() ?: 2
                    val totalValue = total.getValue() as String?
                    composerImpl.d0(-1783287357)
                    var rememberedTotalChange = composerImpl.R()
                    if (rememberedTotalChange === empty) {
                        // The total callback captures isInputCountValue and total, the same flag
                        // the quantity callback receives.
                        rememberedTotalChange = `TradeScreenKt$TradeScreen$12$1$2$2$3$1$8$1`(isInputCountValue, total)
                        composerImpl.p0(rememberedTotalChange)
                    }
                    val onTotalChange = rememberedTotalChange as (String) -> Unit
                    composerImpl.t(false)
                    CommonComponentsKt.amountInput(
                        totalModifier,
                        totalLabel,
                        totalPrecision,
                        null,
                        null,
                        totalValue,
                        onTotalChange,
                        null,
                        ComposableLambdas.composableLambda(
                            composerImpl,
                            -1908620306,
                            `TradeScreenKt$TradeScreen$12$1$2$2$3$1$9`(symbolsItem)
                        ),
                        null,
                        ComposableLambdas.composableLambda(
                            composerImpl,
                            -1946057155,
                            `TradeScreenKt$TradeScreen$12$1$2$2$3$1$10`(tradeSide, symbolPortfolios, symbolsItem)
                        ),
                        composerImpl,
                        102236166,
                        6,
                        664
                    )

                    // Percentage selector
                    val percentModifier = androidx.compose.foundation.layout.b_2.w(
                        u0_2.f(m, 16f, composerImpl, m, 1.0f),
                        0.0f,
                        0.0f,
                        3
                    )
                    composerImpl.d0(-1783176795)
                    var rememberedPercent = composerImpl.R()
                    if (rememberedPercent === empty) {
                        // The percentage callback takes an Int and captures seven holders: side,
                        // portfolios, symbol, price, quantity, the input flag and total.
                        rememberedPercent = `TradeScreenKt$TradeScreen$12$1$2$2$3$1$11$1`(
                            tradeSide,
                            symbolPortfolios,
                            symbolsItem,
                            tradePrice,
                            tradeCount,
                            isInputCountValue,
                            total
                        )
                        composerImpl.p0(rememberedPercent)
                    }
                    val onPercentSelected = rememberedPercent as (Int) -> Unit
                    composerImpl.t(false)
                    TradeComponentsKt.percentSelector(percentModifier, onPercentSelected, composerImpl, 54)
                    // Closes the form column, so the button that follows is not part of the
                    // column.
                    GroupHelpers.endGroups(composerImpl, false, true, false, false)

                    // Submit or login button
                    val currentButtonText = buttonText.getValue() as String?
                    composerImpl.d0(-1056182503)
                    // No button is drawn while buttonText holds null, and the 20f call after the
                    // button is skipped as well.
                    if (currentButtonText != null) {
                        // The submit button needs both a non-null user and a logged-in flag of
                        // true. If either one fails, the login button is shown instead.
                        if ((userInfo.getValue() as User?) != null && (isUserLoggedIn.getValue() as Boolean)) {
                            composerImpl.d0(559255368)
                            val buttonModifier = p0_2.c(androidx.compose.foundation.layout.b_2.u(m, 20f), 1.0f)
                            val label = (buttonText.getValue() as String?) ?: ""
                            val textColor = A_2.d
                            // This branch requires buttonColor to hold a non-null A_2; its a value
                            // becomes the button color.
                            val color = (buttonColor.getValue() as A_2?)!!
                            composerImpl.d0(-1783055016)
                            // The three f calls are joined with the non-short-circuiting or, so f
                            // runs on each error string on every pass.
                            val changed = composerImpl.f(errorMessageQuantity) or
                                composerImpl.f(errorMessagePrice) or
                                composerImpl.f(errorMessageTotal)
                            var rememberedSubmit = composerImpl.R()
                            // The submit callback is rebuilt when any f call returns true or when
                            // R() returns the marker. Because the error strings are captured as
                            // plain values, without this rebuild it would keep the strings from
                            // the pass on which it was built.
                            if (changed || rememberedSubmit === empty) {
                                rememberedSubmit = `TradeScreenKt$TradeScreen$12$1$2$2$3$2$1$1`(
                                    tradeSide,
                                    total,
                                    symbolPortfolios,
                                    isShowBallanceErrorInBuy,
                                    tradeCount,
                                    isShowBallanceErrorInSell,
                                    userInfo,
                                    errorMessageQuantity,
                                    errorMessagePrice,
                                    errorMessageTotal,
                                    toastMessage,
                                    tradePrice,
                                    showBottomSheet,
                                    isShowCheckKycDialog
                                )
                                composerImpl.p0(rememberedSubmit)
                            }
                            val onSubmit = rememberedSubmit as ActionCallback
                            composerImpl.t(false)
                            CommonComponentsKt.actionButton(
                                buttonModifier,
                                label,
                                textColor,
                                color.a,
                                false,
                                onSubmit,
                                composerImpl,
                                390,
                                16
                            )
                            composerImpl.t(false)
                        } else {
                            composerImpl.d0(561168626)
                            val buttonModifier = p0_2.c(androidx.compose.foundation.layout.b_2.u(m, 20f), 1.0f)
                            val label = androidx.camera.core.impl.utils.o_2.N(composerImpl, 2131886506)
                            composerImpl.d0(-1782996553)
                            // The login callback wraps navigateToLogin and, like the submit one,
                            // is rebuilt when f reports a change, because the callback is captured
                            // as a plain value.
                            val changed = composerImpl.f(navigateToLogin)
                            var rememberedLogin = composerImpl.R()
                            if (changed || rememberedLogin === empty) {
                                rememberedLogin = `TradeScreenKt$TradeScreen$12$1$2$2$3$2$2$1`(navigateToLogin)
                                composerImpl.p0(rememberedLogin)
                            }
                            val onLogin = rememberedLogin as ActionCallback
                            composerImpl.t(false)
                            // The login button passes 0L for both colors, while the submit button
                            // passes A_2.d and the held button color.
                            CommonComponentsKt.actionButton(
                                buttonModifier,
                                label,
                                0L,
                                0L,
                                false,
                                onLogin,
                                composerImpl,
                                6,
                                28
                            )
                            composerImpl.t(false)
                        }
                        androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.e(m, 20f))
                    }
                    // Runs whether or not buttonText is null, matching the d0 call made before the
                    // null check.
                    composerImpl.t(false)
                }
            }
        }
        // The skip path and the drawing path both end here and return Unit.
        return Unit
    }
}
