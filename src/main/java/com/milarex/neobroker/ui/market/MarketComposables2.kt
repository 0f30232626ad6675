/*
 * Draws the market screen's symbol list and its image slider. MarketColumnList lays out one
 * MarketColumnItem per symbol in a lazy column, and tapping a row passes its SymbolsItem to the
 * caller's navigation callback. Each row shows the icon, name and percent change on top, and the
 * quote-asset label and last price below, all colored from LocalCustomColors. MarketImageSlider
 * pages through ContentMedia entries, rendering each one through MarketSliderBackground with Glide
 * and passing the tapped entry to its click callback.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.qualavia.content.model.ContentMedia
import com.bumptech.glide.RequestManager
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexCard
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.extentions.addCornerRadius
import com.milarex.neobroker.ui.home.widgets.MediaStoreView
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import java.text.MessageFormat

@Composable
fun MarketColumnItem(
    item: SymbolsItem,
    onNavigateToSymbolDetail: (SymbolsItem) -> Unit
) {
    val customColors = LocalCustomColors.current
    // Number of fraction digits used for the last price, so 2 with a price of 1234.5 shows
    // "1234.50".
    val decimals = item.baseAssetPrecision
    // clickable comes before padding, so the tap area also covers the 20dp side margins around the
    // card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onNavigateToSymbolDetail(item)
            }
            .padding(start = 20.dp, end = 20.dp)
    ) {
        // The rounded background is drawn before the 16dp padding, so the padding falls inside the
        // card rather than around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .addCornerRadius(customColors.cardBackgroundLight)
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    MediaStoreView(
                        item = item,
                        requestManager = com.bumptech.glide.Glide.with(LocalContext.current),
                        modifier = Modifier
                            .width(32.dp)
                            .height(32.dp)
                    )

                    // Uses the raw baseAsset when no translated name is set.
                    MilarexMediumText(
                        text = item.baseAssetTranslate ?: item.baseAsset, modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }

                // A symbol without rolling price data shows "0", and a missing percent counts as
                // 0.0, so zero or absent change is colored green.
                MilarexMediumText(
                    text = item.rollingPrice?.getPercentChange() ?: "0",
                    color = if ((item.rollingPrice?.priceChangePercent ?: 0.0) >= 0) customColors.green else customColors.red
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // MessageFormat puts the quote asset's translated name into the string resource's
                // {0} placeholder.
                MilarexMediumTextSecondary(
                    text = MessageFormat.format(
                        stringResource(id = R.string.asset_price_in_toman),
                        item.quoteAssetTranslate
                    ),
                    textAlign = TextAlign.Right
                )

                // Prices are always laid out left-to-right
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // The pattern is built at runtime, so decimals of 8 gives "%.8f". A missing
                    // price prints zero with that many digits.
                    MilarexMediumText(
                        text = String.format("%.${decimals}f", item.rollingPrice?.lastPrice ?: 0.0)
                    )
                }
            }
        }
    }
}

@Composable
fun MarketColumnList(
    list: List<SymbolsItem>,
    onNavigateToSymbolDetail: (item: SymbolsItem) -> Unit
) {
    // Remembering the state keeps the scroll position across recompositions.
    val lazyListState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 2.dp)
            .animateContentSize()
            .fillMaxWidth(),
        state = lazyListState
    ) {
        items(list) {
            MarketColumnItem(
                it,
                onNavigateToSymbolDetail,
            )
        }
    }
}

@Composable
fun MarketImageSlider(
    modifier: Modifier = Modifier,
    imageSliderContent: List<ContentMedia>,
    onItemClickListener: (ContentMedia) -> Unit
) {
    var selectedIndex by remember { mutableStateOf(imageSliderContent.size) }
    // The page count is a lambda read by the pager, so a change in the list's size changes the
    // number of pages.
    val pagerState = rememberPagerState(pageCount = { imageSliderContent.size })
    MilarexCard(
        modifier = modifier.animateContentSize()
    ) {
        // Each page shows the media at its own index, and a null url is passed on as an empty
        // string.
        HorizontalPager(
            state = pagerState
        ) { page ->
            MarketSliderBackground(
                imageSliderContent[page].url ?: "",
                Glide.with(LocalContext.current),
                // Wraps the image's height, as MarketImageSliderContent does, so the slider leaves
                // the list its room.
                Modifier.fillMaxWidth().wrapContentHeight().clickable { onItemClickListener(imageSliderContent[page]) }
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MarketSliderBackground(
    url: String, requestManager: RequestManager, modifier: Modifier
) {
    // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk. The
    // placeholder drawable shows until the image loads, and ContentScale.Inside only shrinks the
    // image to fit, never enlarges it.
    val requestOptions =
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.bg_default_image_holder_market_item)
    // The options are applied to this request only, so the shared manager keeps its own defaults.
    GlideImage(
        model = url,
        contentDescription = url,
        modifier = modifier,
        contentScale = ContentScale.Inside,
        requestBuilderTransform = { requestManager.load(url).apply(requestOptions) }
    )
}
