/*
 * Turns portfolio and exchange-overview responses into the wallet lists on WalletViewModel. A
 * mode-0 pass takes a portfolio-changes Result and copies per-asset details from a
 * PortfolioSummery onto the returned portfolios. It then starts a mode-1 collection of the
 * exchange overview for those portfolios. A mode-1 pass drops portfolios absent from the overview
 * and attaches asset info and type labels to the rest. It then writes three lists to the view
 * model: held assets, overview assets the user does not hold, and both together. Error and Loading
 * results are ignored, so earlier view-model values stay as they were.
 */
package com.milarex.neobroker.ui.wallet

import androidx.lifecycle.viewModelScope

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

import com.qualavia.exchange.model.Asset
import com.qualavia.exchange.model.AssetPortfolioDetail
import com.qualavia.exchange.model.AssetType
import com.qualavia.exchange.model.ExchangeOverview
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.model.PortfolioSummery

import settings.LanguageProvider

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import kotlinx.collections.immutable.toImmutableList

/**
 * The source type must match the mode: a PortfolioSummery for 0 and a List<Portfolio> for any
 * other value, or the casts below throw ClassCastException.
 */
internal class PortfolioUpdateCollector(
    private val source: Any?,
    private val viewModel: WalletViewModel,
    // 0: portfolio changes, otherwise exchange overview
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Any emitted value that is not a Result throws here.
                val result = value as Result
                when (result) { // portfolio changes response
                    is Success -> {
                        // Null data is skipped. Each summary detail entry goes onto the first
                        // portfolio with the same asset, and entries with no matching portfolio
                        // are dropped; the list items are changed in place.
                        result.data?.let { items ->
                            val portfolioList = items as List<Portfolio>
                            (source as PortfolioSummery).detail?.let { details ->
                                details.forEach { (asset, detail) ->
                                    portfolioList
                                        .find { it.asset == asset }
                                        ?.detail = detail
                                }
                            }
                            // The overview is collected in a new coroutine, so emit returns at
                            // once; each Success starts one more overview collection.
                            viewModel.viewModelScope.launch {
                                collectPortfolioRollingPrice(viewModel, portfolioList)
                            }
                        }
                    }

                    is Error -> {}
                    is Loading -> {}
                }
            }

            else -> {
                val result = value as Result
                when (result) { // portfolio rolls response
                    is Success -> {
                        (result.data as ExchangeOverview?)?.let { overview ->
                            val tetherOverviewSet = mutableListOf<Asset>()
                            val portfolios = mutableListOf<Portfolio>()
                            // Working copy, so removals leave source whole; source is used again
                            // for tetherInfo.
                            portfolios.addAll(source as List<Portfolio>)
                            tetherOverviewSet.addAll(overview.assets)
                            // remove portfolios whose asset is missing from the exchange overview
                            source.forEach { item ->
                                overview.assets.find { it.asset == item.asset } ?: run {
                                    // The loop runs over source, not portfolios, so removing from
                                    // portfolios does not disturb it.
                                    portfolios.remove(item)
                                }
                            }


                            portfolios.forEach { item -> // set asset detail to portfolios user
                                var index = 0
                                overview.assets.forEach { asset ->
                                    if (asset.asset == item.asset) {
                                        return@forEach
                                    }
                                    index++
                                }
                                // Takes the first overview asset with an equal code; the filtering
                                // above means one exists for every remaining portfolio.
                                item.assetInfo = overview.assets.find {
                                    it.asset == item.asset
                                }
                                // Fiat money gets a built label: the Persian one when the language
                                // is "fa", otherwise "Rial". Other types are looked up in
                                // configs.assetTypes, giving null when configs is absent or
                                // nothing matches.
                                if (item.assetInfo?.assetType == "fiatMoney")
                                    if ((viewModel.settingRepository as LanguageProvider).getLanguage() == "fa")
                                        item.assetInfo?.assetTypeInfo =
                                            AssetType(item.assetInfo!!.assetType, "ریال")
                                    else
                                        item.assetInfo?.assetTypeInfo =
                                            AssetType(item.assetInfo!!.assetType, "Rial")
                                else
                                    item.assetInfo?.assetTypeInfo =
                                        overview.configs?.assetTypes?.find {
                                            it.assetType == item.assetInfo?.assetType
                                        }

                                // tether keeps only the price, gain and balance values of its detail
                                if (item.asset.uppercase(Locale.US) + "USDT" == "USDTUSDT")
                                    // The check holds only when the uppercased asset is "USDT";
                                    // for example, "usdt" gives "USDTUSDT". The new detail keeps
                                    // five values with nulls turned into 0.0 and leaves the rest
                                    // to the constructor's defaults.
                                    item.detail = AssetPortfolioDetail(
                                        currentPrice = item.detail?.currentPrice ?: 0.0,
                                        gainLose = item.detail?.gainLose ?: 0.0,
                                        gainLosePercent = item.detail?.gainLosePercent ?: 0.0,
                                        currentBlockedPrice = item.detail?.currentBlockedPrice
                                            ?: 0.0,
                                        balanceIrr = item.detail?.balanceIrr ?: 0.0,
                                    )
                            }

                            // keep only the overview assets the user does not hold
                            portfolios.forEach { po ->
                                overview.assets?.find { it.asset == po.asset }
                                    ?.let { tetherOverviewSet.remove(it) }
                            }

                            // Each overview asset the user does not hold becomes a placeholder
                            // Portfolio with zero amounts and its overview asset info attached.
                            val notHaveList = mutableListOf<Portfolio>()
                            tetherOverviewSet.forEach {
                                notHaveList.add(
                                    Portfolio(
                                        0L,
                                        0.0,
                                        0.0,
                                        0.0,
                                        it.asset,
                                        assetInfo = overview.assets?.find { asset -> asset.asset == it.asset },
                                    )
                                )
                            }
                            // IRR is removed only after the not-held list is built. It is
                            // therefore in neither the summary nor the not-held list, but it stays
                            // in tetherInfo through source.
                            portfolios.find { it.asset == "IRR" }
                                ?.let { portfolios.remove(it) }
                            // Held portfolios go to portfolioSummary and unheld placeholders go to
                            // portfolios.
                            viewModel.portfolioSummary = portfolios.toImmutableList()
                            viewModel.portfolios = notHaveList.toImmutableList()
                            val allPortfolios = mutableListOf<Portfolio>()
                            // This list is built from source, not the filtered list. For example,
                            // with source [BTC, IRR, XYZ] and overview [BTC, USDT, IRR],
                            // portfolioSummary is [BTC], portfolios is [USDT], and this list is
                            // [BTC, IRR, XYZ, USDT].
                            allPortfolios.addAll(
                                (source) + notHaveList
                            )
                            viewModel.tetherInfo = allPortfolios.toImmutableList()
                        }
                    }

                    is Error -> {}

                    is Loading -> {}
                }
            }
        }
    }
}
