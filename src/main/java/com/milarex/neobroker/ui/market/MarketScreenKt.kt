/*
 * Draws the market screen from two view-model flows: filterState drives the promotion slider at
 * the top, and errorState drives the asset token list inside a rounded card below it. A
 * LaunchedEffect keyed on filterState asks the view model for contents when the state is empty and
 * copies the media list into local state on success. The token list keeps only items whose base
 * asset type is "assetToken", ordered by PriceChangePercentComparator. An error in the list shows
 * a button that asks the view model to reload the full list.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.content.model.ContentMedia
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexTooltip
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import app.state.Error
import app.state.OutcomeEmpty
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Success

/**
 * Market screen: promotion slider, favourites tooltip and the list of asset tokens.
 */
@Composable
fun MarketScreen(
    onNavigateToSymbolDetail: (SymbolsItem) -> Unit,
    viewModel: MarketViewModel = hiltViewModel(),
    navigateToWebView: (title: String, url: String) -> Unit
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen's
    // lifecycle is below STARTED.
    val errorState by viewModel.errorState.collectAsStateWithLifecycle()
    val filterState by viewModel.filterState.collectAsStateWithLifecycle()
    // remember keeps the media across recompositions, but it starts empty again when the screen
    // leaves and re-enters composition.
    var sliderMedia by remember { mutableStateOf<List<ContentMedia>>(emptyList()) }
    var sliderLoading by remember { mutableStateOf(false) }

    // Keyed on filterState. An empty state starts the slider load; sliderMedia is replaced only on
    // success, so loading, error and idle states keep the last media list. It starts empty.
    LaunchedEffect(filterState) {
        val state = filterState
        if (state is OutcomeEmpty) {
            // The effect restarts only when filterState changes, so the same empty state does not
            // start a second request.
            viewModel.getContents()
        }
        if (state is OutcomeSuccess) {
            // The id 0 branch of MarketStateCollector builds this OutcomeSuccess from a
            // List<ContentMedia>, which is what this cast relies on.
            sliderMedia = state.data as List<ContentMedia>
        }
    }

    // This is recomputed from filterState on every recomposition rather than stored between them.
    sliderLoading = filterState is OutcomeLoading

    Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
        // Promotion slider
        when {
            // Loading is checked first, so a reload replaces the slider with a spinner even when
            // media from an earlier success is cached. With no loading and no media, nothing is
            // drawn here.
            sliderLoading -> {
                Box(modifier = Modifier.fillMaxWidth()) {
                    MilarexCircularProgressBar()
                }
            }
            sliderMedia.isNotEmpty() -> {
                MarketImageSlider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    imageSliderContent = sliderMedia,
                    onItemClickListener = { media -> navigateToWebView("Promotion", media.externalUrl ?: "") }
                )
            }
        }

        Spacer(Modifier.height(28.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(LocalCustomColors.current.cardBackgroundDark)
                .animateContentSize()
        ) {
            Spacer(Modifier.height(8.dp))

            // Favourites tooltip
            MilarexTooltip(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = stringResource(R.string.market_fave_tooltip_text),
            )

            // Asset token list
            when (val state = errorState) {
                is Success -> {
                    // Null data draws nothing in the list area, leaving only the tooltip in the
                    // card.
                    val items = state.data as List<SymbolsItem>?
                    if (items != null) {
                        val filteredTokens = items
                            .filterAndSortAssetTokens()
                            .filterAndSortAssetTokens()

                        MarketColumnList(
                            list = filteredTokens,
                            onNavigateToSymbolDetail = { onNavigateToSymbolDetail(it) }
                        )
                    }
                }
                is Error -> {
                    // The reload result comes back through errorState, which recomposes this
                    // block.
                    MilarexButton(
                        text = stringResource(R.string.loading_error_message),
                        onClick = { viewModel.getFullListData() }
                    )
                }
                else -> MilarexCircularProgressBar()
            }
        }
    }
}

/**
 * Items with a null baseAssetItem are dropped, because the null-safe access yields null, which
 * never equals the string. sortedWith is stable, so items the comparator ranks equal keep their
 * input order.
 */
fun List<SymbolsItem>.filterAndSortAssetTokens(): List<SymbolsItem> {
    return filter { item -> item.baseAssetItem?.assetType == "assetToken" }
        .sortedWith(PriceChangePercentComparator())
}
