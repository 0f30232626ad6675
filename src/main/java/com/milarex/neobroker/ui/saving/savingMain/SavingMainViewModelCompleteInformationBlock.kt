/*
 * Builds the saving screen's asset list by pairing each asset's bargains with that asset's details
 * and price, and publishes it as the view model's outcome. The combined block reruns whenever
 * either the asset list or the price map emits, and each time it rebuilds the list from the
 * bargain map given at construction. execute suspends for as long as both source flows keep
 * running.
 */
package com.milarex.neobroker.ui.saving.savingMain

import com.qualavia.exchange.model.Asset
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.exchange.repository.ExchangeRepositoryImp
import com.qualavia.saving.model.AssetItemForSaving
import com.qualavia.saving.model.SavingBargainItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import app.state.OutcomeSuccess
import app.state.Success

internal class SavingMainViewModelCompleteInformationBlock(
    private val viewModel: SavingMainViewModel,
    private val bargainsByAsset: Map<String, List<SavingBargainItem>>
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun execute() {
        // مدل دهی داده‌ها و بدست آوردن قیمت
        var assetItemForSavingList = mutableListOf<AssetItemForSaving>()
        val rollingPriceFlow = viewModel.marketRepository.getRollingPriceFlow("IRR")
        val pair = (viewModel.exchangeRepository as ExchangeRepositoryImp).getAssets()
        val combine = combine(pair, rollingPriceFlow) { assets, rollingPrices ->
            if (rollingPrices is Success && assets is Success) {
                // A fresh list on each emission keeps items from earlier emissions from piling up.
                assetItemForSavingList = mutableListOf()
                bargainsByAsset.forEach { (key, value) ->
                    val assetItem = (assets.data as List<Asset>?)?.firstOrNull { s -> s.asset == key }
                    // Prices are keyed by asset plus "IRR", so asset "BTC" reads entry "BTCIRR"; a
                    // missing entry leaves ratio null.
                    val price = (rollingPrices.data as Map<String, RollingPrice>?)?.get("$key${"IRR"}")
                    assetItemForSavingList.add(
                        AssetItemForSaving(key, savingList = value).copy(
                            assetInfo = assetItem,
                            ratio = price
                        )
                    )
                   viewModel.outcome.value = OutcomeSuccess(assetItemForSavingList)
                }
            }
        }
        combine.collect()
    }
}
