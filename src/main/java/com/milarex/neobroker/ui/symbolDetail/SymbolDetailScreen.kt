/*
 * Builds the detail screen for one trading symbol from three Outcome values the caller supplies:
 * the symbol item, its chart points and its portfolio pair. Loading works through
 * symbolDetailUIEvent. The first effect asks for the symbol item, an Empty chart outcome asks for
 * candles, and a Success symbol item asks for the portfolio when the user is logged in. Each
 * result comes back as a new Outcome parameter. Effects copy chart and portfolio successes into
 * remembered state, so the last good values stay on screen while later outcomes load.
 * SymbolDetailScreen stacks the header, chart, returns card and buy/sell row, and ComposeChart3
 * builds the line chart that SymbolDetailChartView feeds.
 */
package com.milarex.neobroker.ui.symbolDetail

import android.graphics.Typeface
import android.text.Layout

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.graphics.RectFUtils
import com.bumptech.glide.Glide
import com.qualavia.exchange.model.Portfolio
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.trade.model.TradeSide
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.ui.home.widgets.MediaStoreView
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.widgets.MilarexIcon
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisGuidelineComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottomAxis
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStartAxis
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLine
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.fullWidth
import com.patrykandpatrick.vico.compose.cartesian.rememberFadingEdges
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoZoomState
import com.patrykandpatrick.vico.compose.common.component.rememberLayeredComponent
import com.patrykandpatrick.vico.compose.common.component.fixed
import com.patrykandpatrick.vico.compose.common.component.rememberShadow
import com.patrykandpatrick.vico.compose.common.component.rememberShapeComponent
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.compose.common.of
import com.patrykandpatrick.vico.compose.common.shader.toDynamicShader
import com.patrykandpatrick.vico.core.cartesian.HorizontalLayout
import com.patrykandpatrick.vico.core.cartesian.Scroll
import com.patrykandpatrick.vico.core.cartesian.Zoom
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.AxisValueOverrider
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.common.Dimensions
import com.patrykandpatrick.vico.core.common.component.TextComponent
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.shape.Corner
import com.patrykandpatrick.vico.core.common.shape.Shape
import com.patrykandpatrick.vico.core.common.shape.MarkerCorneredShape

import java.text.MessageFormat

import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

/**
 * A list of the integers 1 through 100 in ascending order, 100 entries in all.
 */
val indexRange = (1..100).toList()
/**
 * One colour shared by the chart line, both of its area gradients and the start-axis title pill in
 * ComposeChart3. The leading FF of the ARGB literal makes it fully opaque.
 */
val lineColor = Color(0xFFFDC312)
/**
 * One top-level overrider handed to rememberLineCartesianLayer, so the chart's value range comes
 * from the library's automatic choice based on the data.
 */
val chartRangeProvider = AxisValueOverrider.auto()

/**
 * Never loads data itself: it sends actions through symbolDetailUIEvent and expects the caller to
 * pass back updated Outcome values. The content below the toolbar appears only after
 * symbolsItemResponse is a Success. Until then, or after a failure, only the toolbar with the raw
 * symbol is shown.
 */
@Composable
fun SymbolDetailScreen(
    onBackButtonClicked: () -> Unit,
    symbol: String,
    isUserLoggedIn: Boolean,
    symbolsItemResponse: Outcome,
    chartResponse: Outcome,
    portfolioResponse: Outcome,
    symbolDetailUIEvent: (SymbolDetailAction) -> Unit,
    onNavigateToTradeScreen: (String, TradeSide) -> Unit,
) {
    // Holds the points from the latest chart Success, each a pair of y value and bottom-axis
    // label. It starts empty, so nothing is drawn until data arrives, and it keeps its value
    // through later non-Success outcomes.
    val chartList = remember {
        mutableStateOf(emptyList<Pair<Float, String>>())
    }
    // Stays null until a portfolio Success arrives. It stays null for a logged-out user, because
    // no portfolio is requested then.
    val portfolio = remember {
        mutableStateOf<Pair<Portfolio?, Portfolio?>?>(null)
    }

    // Keyed on Unit, so the symbol item is requested once when the screen enters composition. It
    // is not requested again if symbol changes while the screen stays composed.
    LaunchedEffect(Unit) {
        symbolDetailUIEvent(GetSymbolsItem(symbol))
    }

    // The chart is hidden while its data is failed or still loading.
    val isChartUnavailable = chartResponse is OutcomeError || chartResponse is OutcomeLoading

    // LaunchedEffect restarts on its key. The first (empty) state requests the symbol's daily
    // candles, 30 of them. A Success replaces the kept list, and Loading leaves it untouched.
    LaunchedEffect(chartResponse) {
        // Precondition: a chart Success must carry a List of Float/String pairs, the shape this
        // cast expects.
        if (chartResponse is OutcomeSuccess) {
            chartList.value = chartResponse.data as List<Pair<Float, String>>
        } else if (chartResponse is OutcomeEmpty) {
            symbolDetailUIEvent(GetCandleChart("1d", symbol, "30"))
        }
    }

    // The portfolio is fetched only for a logged-in user. isUserLoggedIn is not a key, so a login
    // change alone does not re-run this.
    LaunchedEffect(symbolsItemResponse) {
        if (symbolsItemResponse is OutcomeSuccess && isUserLoggedIn) {
            val symbolsItem = symbolsItemResponse.data as SymbolsItem
            // The request names both sides of the pair, the base asset first and the quote asset
            // second.
            symbolDetailUIEvent(GetSymbolPortfolio(symbolsItem.baseAsset, symbolsItem.quoteAsset))
        }
    }

    LaunchedEffect(portfolioResponse) {
        // Only a Success replaces the held pair. Error, Loading and Empty keep the previous value,
        // so the header keeps showing the last known holdings.
        if (portfolioResponse is OutcomeSuccess) {
            portfolio.value = portfolioResponse.data as Pair<Portfolio?, Portfolio?>
        }
    }

    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
        ) {
            // The title falls back to the raw symbol before the item loads and also when the
            // loaded item has no translated base asset name. In right-to-left layouts the forward
            // arrow is used, because the start edge is on the right there.
            MilarexToolbar(
                title = when (symbolsItemResponse) {
                    is OutcomeSuccess -> (symbolsItemResponse.data as SymbolsItem).baseAssetTranslate ?: symbol
                    else -> symbol
                },
                backIcon = if (LocalLayoutDirection.current == LayoutDirection.Rtl) R.drawable.baseline_arrow_forward_24 else R.drawable.baseline_arrow_back_24,
                onBackClicked = onBackButtonClicked,
            )

            // The header, chart, returns card and buttons all depend on the symbol item, so they
            // appear only together with it.
            if (symbolsItemResponse is OutcomeSuccess) {
                val symbolsItem = symbolsItemResponse.data as SymbolsItem

                // Receives portfolio.value, which is null until a portfolio Success arrives.
                SymbolDetailTop(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    symbolsItem = symbolsItem,
                    pair = portfolio.value,
                )

                Spacer(modifier = Modifier.height(height = 8.dp))

                // Empty is not part of isChartUnavailable, so the chart view is composed in the
                // Empty state. With an empty chartList it draws nothing.
                if (!isChartUnavailable) {
                    SymbolDetailChartView(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        chartData = chartList.value,
                    )
                }

                Spacer(modifier = Modifier.height(height = 8.dp))

                SymbolReturnsView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    symbolsItem = symbolsItem,
                )

                Spacer(modifier = Modifier.height(height = 8.dp))

                // The symbol is added here so BuyAndSellView does not need it.
                BuyAndSellView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onNavigateToTradeScreen = {
                        onNavigateToTradeScreen.invoke(symbol, it)
                    },
                )
            }
        }
    }
}

/**
 * Loads the points into one remembered model producer and draws them with ComposeChart3 only when
 * the list has entries. Each Float becomes a y value whose x is its list index, and each String
 * goes into the chart extras under labelListKey for the bottom-axis formatter.
 */
@Composable
fun SymbolDetailChartView(
    modifier: Modifier,
    chartData: List<Pair<Float, String>>,
) {
    // Remembered, so the same producer outlives recompositions and new data arrives through
    // transactions instead of through a new producer.
    val modelProducer = remember {
        CartesianChartModelProducer()
    }
    // One key for the composition's life, so the formatter reads the labels the transaction wrote.
    val labelListKey = remember { ExtraStore.Key<List<String>>() }
    val labelListFormatter: CartesianValueFormatter = remember {
        LabelListFormatter(labelListKey)
    }

    if (chartData.isNotEmpty()) {
        // Keyed on the list, so new data from the screen runs a new transaction that replaces the
        // series and the labels together. For example, 30 candles give x values 0 to 29 and a
        // label list of 30 entries, one per x.
        LaunchedEffect(chartData) {
            modelProducer.runTransaction {
                lineSeries { series(chartData.map { it.first }) }
                extras { it[labelListKey] = chartData.map { it.second } }
            }
        }

        // Forced to left-to-right, so even in right-to-left locales the first point sits on the
        // left and the initial scroll to the end shows the last point on the right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            ComposeChart3(
                modelProducer = modelProducer,
                modifier = modifier,
                bottomAxisValueFormatter = labelListFormatter,
            )
        }
    }
}

/**
 * Header row with the asset image and name and the percent change, then the low/high captions,
 * then holdings against the last price. The change is coloured green for zero or more and red
 * below zero, and a missing rolling price counts as 0.0, which is green. For example, -1.5 gives
 * red and 0.0 gives green.
 */
@Composable
fun SymbolDetailTop(
    modifier: Modifier,
    symbolsItem: SymbolsItem,
    pair: Pair<Portfolio?, Portfolio?>?,
) {
    val baseAssetPrecision = symbolsItem.baseAssetPrecision
    val color = if (
        (symbolsItem.rollingPrice?.priceChangePercent ?: 0.0) >= 0.0
    ) LocalCustomColors.current.green
    else LocalCustomColors.current.red

    Box(modifier = modifier) {
        // Size changes, such as the holdings text replacing "--" once a portfolio arrives, animate
        // instead of jumping.
        Column(modifier = Modifier.animateContentSize()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A Glide request manager is taken from the current context and passed to the
                    // image view for the asset.
                    MediaStoreView(
                        item = symbolsItem,
                        requestManager = Glide.with(LocalContext.current),
                        modifier = Modifier
                            .width(width = 24.dp)
                            .height(height = 24.dp)
                    )

                    Spacer(modifier = Modifier.width(width = 8.dp))

                    MilarexSmallText(
                        text = symbolsItem.baseAssetTranslate ?: "",
                    )
                }

                // With no rolling price the text "0" is shown, which matches the 0.0 used for the
                // colour above.
                val change = symbolsItem.rollingPrice?.getPercentChange() ?: "0"

                MilarexSmallText(
                    color = color,
                    text = change
                )
            }

            Spacer(modifier = Modifier.height(height = 8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // MessageFormat puts the translated quote asset name into the string resource's
                // pattern. MessageFormat writes a null argument as the text null.
                MilarexSmallTextSecondary(
                    text = MessageFormat.format(stringResource(R.string.symbol_low_24h), symbolsItem.quoteAssetTranslate)
                )

                MilarexSmallTextSecondary(
                    text = MessageFormat.format(stringResource(R.string.symbol_high_24h), symbolsItem.quoteAssetTranslate)
                )
            }

            Spacer(modifier = Modifier.height(height = 8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Holdings of the base asset (the pair's first side) are rounded to the base asset
                // precision, or show "--" while no portfolio is known.
                val portfolio = pair?.first
                val holdings = if (portfolio != null) {
                    RectFUtils.formatDecimal(symbolsItem.baseAssetPrecision, 14, portfolio.getRealQuantity())
                } else "--"

                MilarexSmallText(
                    text = holdings
                )

                // Forced to left-to-right so the formatted last price is laid out left to right in
                // every locale. A missing rolling price is formatted as 0.0 at the base asset
                // precision.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    MilarexSmallText(
                        text = RectFUtils.formatDecimal(baseAssetPrecision, 14, symbolsItem.rollingPrice?.lastPrice ?: 0.0)
                    )
                }
            }
        }
    }
}

/**
 * The whole row, icon and title, is the touch target, and each tap calls onRowClick.
 */
@Composable
fun SymbolExtraInformationItemView(
    title: String,
    icon: Int,
    onRowClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                onRowClick()
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MilarexIcon(iconRes = icon, width = 16.dp, height = 16.dp)

        Spacer(modifier = Modifier.width(width = 2.dp))

        MilarexSmallText(
            text = title,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * A card with the returns title, one row with the asset name and its percent change, and two link
 * rows. Both link handlers are given the same openChromeURL state. Whenever that state holds a
 * URL, the card passes it to ChromeIntent.openChromeIntents from its composition body.
 */
@Composable
fun SymbolReturnsView(
    modifier: Modifier,
    symbolsItem: SymbolsItem,
) {
    val coroutine = rememberCoroutineScope()
    // The link chosen below; it is opened once and cleared when the effect keyed on it is
    // disposed.
    val openChromeURL = remember {
        mutableStateOf<String?>(null)
    }

    DisposableEffect(openChromeURL.value) {
        onDispose {
            openChromeURL.value = null
        }
    }

    Card(
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .padding(all = 16.dp)
        ) {
            MilarexTitleText(text = stringResource(R.string.hypothetical_returns))

            Spacer(modifier = Modifier.height(height = 8.dp))

            // No colour is passed, so the change here uses the default text colour, unlike the
            // green/red header.
            SymbolReturnItemView(
                title = symbolsItem.baseAssetTranslate ?: "",
                description = symbolsItem.rollingPrice?.getPercentChange() ?: "0",
            )

            Spacer(modifier = Modifier.height(height = 8.dp))

            // The white paper and the asset's detail page open outside the app.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                SymbolExtraInformationItemView(
                    title = stringResource(R.string.white_paper),
                    icon = R.drawable.ic_rules,
                    onRowClick = SymbolReturnsWhitePaperClick(symbolsItem, openChromeURL),
                )
                SymbolExtraInformationItemView(
                    title = stringResource(R.string.details),
                    icon = R.drawable.ic_report_full,
                    onRowClick = SymbolReturnsDetailUrlClick(symbolsItem, openChromeURL),
                )
            }

            // Called from the composition body, not from an effect, so it runs on each composition
            // of this card while a URL is held.
            openChromeURL.value?.let {
                ChromeIntent.openChromeIntents(it)
            }
        }
    }
}

/**
 * The title is in the secondary style at the start and the description at the end. A null colour
 * leaves MilarexSmallText on its own default instead of passing a colour.
 */
@Composable
fun SymbolReturnItemView(
    title: String,
    description: String,
    color: Color? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MilarexSmallTextSecondary(text = title)

        if (color != null) {
            MilarexSmallText(
                text = description,
                color = color,
            )
        } else {
            MilarexSmallText(
                text = description,
            )
        }
    }
}

/**
 * The 0.7 and 0.3 weights split the width left after the 10 dp spacer. For example, in a 310 dp
 * row the buy button gets 210 dp and the sell button gets 90 dp.
 */
@Composable
fun BuyAndSellView(
    modifier: Modifier,
    onNavigateToTradeScreen: (TradeSide) -> Unit,
) {
    Row(modifier = modifier) {
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 0.7f, fill = true),
            text = stringResource(R.string.buy),
            color = Color.White,
            containerColor = LocalCustomColors.current.green,
            onClick = {
                onNavigateToTradeScreen(TradeSide.BUY)
            },
        )

        Spacer(modifier = Modifier.width(width = 10.dp))

        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 0.3f, fill = true),
            text = stringResource(R.string.sell),
            color = Color.White,
            containerColor = LocalCustomColors.current.redSell,
            onClick = {
                onNavigateToTradeScreen(TradeSide.SELL)
            },
        )
    }
}

/**
 * Builds a scrollable, zoomable line chart on the given producer: one line with gradient area
 * fills, a start axis with five labels, a bottom axis with rotated labels from
 * bottomAxisValueFormatter, and a marker. The x step of 1 matches the index x values that
 * SymbolDetailChartView writes, so each point gets one slot. With the default labelSpacing of 3
 * and 30 points, bottom labels fall at x 0, 3, ..., 27, which is ten labels.
 */
@Composable
fun ComposeChart3(
    modelProducer: CartesianChartModelProducer,
    modifier: Modifier,
    labelSpacing: Int = 3,
    bottomAxisValueFormatter: CartesianValueFormatter,
) {
    // The chart starts scrolled to the end and zoomed so the whole content fits, so scrolling
    // matters only after the user zooms in.
    val scrollState = rememberVicoScrollState(scrollEnabled = true, initialScroll = Scroll.Absolute.End)
    val zoomState = rememberVicoZoomState(zoomEnabled = true, initialZoom = Zoom.Content)

    val labelPosition = DefaultCartesianMarker.LabelPosition.Top
    val labelBackground = rememberShapeComponent(
        color = MaterialTheme.colorScheme.surfaceBright,
        shape = MarkerCorneredShape(Corner.FullyRounded),
        shadow = rememberShadow(radius = 4.dp, dy = 2.dp),
    )
    // Marker text is centred with a minimum width of 40, so short values still get a bubble of
    // steady size.
    val label = rememberTextComponent(
        color = MaterialTheme.colorScheme.onSurface,
        textAlignment = Layout.Alignment.ALIGN_CENTER,
        padding = Dimensions.of(8.dp, 4.dp),
        background = labelBackground,
        minWidth = TextComponent.MinWidth.fixed(40f),
    )
    val indicatorFrontComponent = rememberShapeComponent(MaterialTheme.colorScheme.surface, Shape.Pill)
    val indicatorCenterComponent = rememberShapeComponent(shape = Shape.Pill)
    val indicator = rememberLayeredComponent(
        rear = rememberShapeComponent(shape = Shape.Pill),
        front = rememberLayeredComponent(
            rear = indicatorCenterComponent,
            front = indicatorFrontComponent,
            padding = Dimensions.of(5.dp),
        ),
        padding = Dimensions.of(10.dp),
    )
    val guideline = rememberAxisGuidelineComponent()
    // Rebuilt only when one of its four keys changes. It receives the label, its position, the
    // guideline and null.
    val markerLabel = remember(label, labelPosition, indicator, guideline) {
        MarkerLabel(label, labelPosition, guideline, null)
    }

    // The double area fill uses one gradient above the dividing level and another below it. Each
    // is half opaque away from the level and fades to transparent toward it.
    val line = rememberLine(
        fill = LineCartesianLayer.LineFill.single(fill(lineColor)),
        areaFill = LineCartesianLayer.AreaFill.double(
            topFill = fill(
                Brush.verticalGradient(
                    listOf(
                        lineColor.copy(alpha = .5f),
                        lineColor.copy(alpha = 0f),
                    )
                ).toDynamicShader()
            ),
            bottomFill = fill(
                Brush.verticalGradient(
                    listOf(
                        lineColor.copy(alpha = 0f),
                        lineColor.copy(alpha = .5f),
                    )
                ).toDynamicShader()
            ),
        ),
    )
    val lineLayer = rememberLineCartesianLayer(
        lineProvider = LineCartesianLayer.LineProvider.series(line),
        axisValueOverrider = chartRangeProvider,
    )

    val startAxisLabel = rememberTextComponent(
        color = MaterialTheme.colorScheme.onSurface,
        margins = Dimensions.of(4.dp, 2.dp),
        padding = Dimensions.of(4.dp, 2.dp),
    )
    val startAxisItemPlacer = remember {
        // The lambda always returns 5, so the start axis shows five labels whatever the value
        // range.
        VerticalAxis.ItemPlacer.count(count = { 5 })
    }
    val startAxisTitle = rememberTextComponent(
        color = Color.Black,
        margins = Dimensions.of(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
        padding = Dimensions.of(8.dp, 2.dp),
        background = rememberShapeComponent(lineColor, Shape.Pill),
    )
    // Labels sit outside the plot area, centred on their 4 dp ticks. A null guideline draws no
    // horizontal lines from this axis.
    val startAxis = rememberStartAxis(
        label = startAxisLabel,
        horizontalLabelPosition = VerticalAxis.HorizontalLabelPosition.Outside,
        verticalLabelPosition = VerticalAxis.VerticalLabelPosition.Center,
        tickLength = 4.dp,
        guideline = null,
        itemPlacer = startAxisItemPlacer,
        titleComponent = startAxisTitle,
    )

    // Remembered without keys, so a later change to labelSpacing is not picked up while this stays
    // composed. The extreme-label padding keeps room for the first and last labels.
    val bottomAxisItemPlacer = remember {
        HorizontalAxis.ItemPlacer.default(spacing = labelSpacing, addExtremeLabelPadding = true)
    }
    val bottomAxisLabel = rememberTextComponent(
        color = MaterialTheme.colorScheme.onSurface,
        typeface = Typeface.MONOSPACE,
        margins = Dimensions.of(4.dp, 2.dp),
    )
    val bottomAxisTitle = rememberTextComponent(
        color = MaterialTheme.colorScheme.onSurface,
        typeface = Typeface.MONOSPACE,
        margins = Dimensions.of(4.dp, 2.dp),
    )
    // Labels are rotated 45 degrees so longer strings fit between neighbouring positions. A null
    // guideline draws no vertical lines from this axis.
    val bottomAxis = rememberBottomAxis(
        label = bottomAxisLabel,
        labelRotationDegrees = 45f,
        valueFormatter = bottomAxisValueFormatter,
        guideline = null,
        itemPlacer = bottomAxisItemPlacer,
        titleComponent = bottomAxisTitle,
    )

    // The full-width layout spreads the points across the chart width. The step of 1.0 places one
    // point per index x written by SymbolDetailChartView.
    CartesianChartHost(
        chart = rememberCartesianChart(
            lineLayer,
            startAxis = startAxis,
            bottomAxis = bottomAxis,
            marker = markerLabel,
            horizontalLayout = HorizontalLayout.fullWidth(),
            fadingEdges = rememberFadingEdges(),
            getXStep = { 1.0 },
        ),
        modelProducer = modelProducer,
        modifier = modifier,
        scrollState = scrollState,
        zoomState = zoomState,
    )
}
