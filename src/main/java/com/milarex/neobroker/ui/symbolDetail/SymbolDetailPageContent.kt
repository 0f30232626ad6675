/*
 * Lays out the symbol detail page below the scaffold's top inset. While the symbol outcome loads,
 * it shows a spinner. On success, it shows a toolbar, the top summary built from the shared
 * portfolio pair, the chart and the returns section. Portfolio and chart values come from state
 * holders that the response effects fill, so this composable only reads them and recomposes when
 * they change. The buy and sell bar is drawn for every symbol outcome.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.trade.model.TradeSide
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
internal fun SymbolDetailPageContent(
    paddingValues: PaddingValues,
    onNavigateToTradeScreen: (symbol: String, tradeSide: TradeSide) -> Unit,
    symbol: String,
    symbolsItemResponse: Outcome<Any>,
    onBackButtonClicked: () -> Unit,
    chartDataIsLoading: Boolean,
    portfolioDelegate: MutableState<Pair<Any, Any>>,
    chartDataDelegate: MutableState<List<Any>>
) {
    // Only the top inset is applied here, so the bottom-aligned buy and sell bar inside this box
    // ignores the scaffold's bottom padding.
    Box(
        modifier = Modifier.padding(top = paddingValues.calculateTopPadding())
    ) {
        // animateContentSize animates the height change when the spinner is replaced by the full
        // detail.
        Column(
            modifier = Modifier.animateContentSize().fillMaxSize()
        ) {
            when (symbolsItemResponse) {
                is OutcomeLoading -> MilarexCircularProgressBar()

                is OutcomeSuccess -> {
                    val symbolsItem = symbolsItemResponse.data as SymbolsItem
                    // The title falls back to an empty string when baseAssetItem or its
                    // nameTranslate is null.
                    MilarexToolbar(
                        MilarexToolbarState(
                            title = symbolsItem.baseAssetItem?.nameTranslate ?: "",
                            hasBackButton = true,
                            onBackButtonClicked = onBackButtonClicked
                        )
                    )

                    Column {
                        Spacer(Modifier.height(24.dp))
                        SymbolDetailTop(
                            Modifier.background(CustomColorsPaletteLocal.current.lightBackgroundColor)
                                .padding(horizontal = 20.dp, vertical = 8.dp),
                            symbolsItem,
                            portfolio = portfolioDelegate.value
                        )

                        Spacer(Modifier.height(16.dp))

                        // While the chart loads, a spinner takes its place. Afterwards the chart
                        // needs at least two points, so an empty or one-point list leaves only the
                        // spacers.
                        if (chartDataIsLoading) MilarexCircularProgressBar() else {
                            if (chartDataDelegate.value.size > 1) {
                                SymbolDetailChartView(
                                    chartData = chartDataDelegate.value,
                                    modifier = Modifier
                                )
                            }
                        }

                        Spacer(Modifier.height(8.dp))

                        SymbolReturnsView(
                            Modifier.padding(horizontal = 20.dp),
                            symbolsItem
                        )
                    }
                }

                is OutcomeError -> {}

                is OutcomeEmpty -> {}

                is OutcomeIdle -> {}
            }
        }

        // The bar is placed after the column, so it draws on top of it.
        BuyAndSellView(
            Modifier.fillMaxWidth().padding(20.dp).align(Alignment.BottomCenter),
            onClick = remember(onNavigateToTradeScreen, symbol) {
                // remember keeps one handler per callback and symbol pair, so onClick stays the
                // same instance across recompositions until either changes.
                TradeSideHandler(onNavigateToTradeScreen, symbol)
            }
        )
    }
}
