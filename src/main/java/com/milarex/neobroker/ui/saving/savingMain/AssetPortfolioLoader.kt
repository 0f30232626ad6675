/*
 * Reacts to the current wallet-info outcome for one asset. On success it stores the data and
 * formats the portfolio's real quantity as the available-token text. On error it shows the
 * exception as a toast. On empty it asks the view model to fetch data for the asset.
 */
package com.milarex.neobroker.ui.saving.savingMain

private class AssetPortfolioLoader(
    private val asset: com.qualavia.exchange.model.Asset,
    private val viewModel: com.milarex.neobroker.ui.saving.savingMain.SavingMainScreenViewModel,
    private val dataState: androidx.compose.runtime.State<app.state.Outcome<com.qualavia.exchange.model.AssetInfoInWallet?>>,
    private val dataResponse: androidx.compose.runtime.MutableState<com.qualavia.exchange.model.AssetInfoInWallet?>,
    private val availableToken: androidx.compose.runtime.MutableState<String>,
    private val toastMessage: androidx.compose.runtime.MutableState<String?>,
) {
    public fun invokeSuspend() {
        when (val outcome = this.dataState.value) {
            is app.state.OutcomeSuccess -> {
                this.dataResponse.value = outcome.data
                // The stored value is read back with !!, so success data is expected to be
                // non-null. A null portfolio or realQuantity leaves the text empty. Otherwise the
                // quantity is formatted with the asset's precision and the fixed argument 14.
                this.availableToken.value = this.dataResponse.value!!.portfolio?.realQuantity?.let {
                    app.graphics.RectFUtils.formatDecimal(
                        this.asset.precision,
                        14,
                        it
                    )
                } ?: ""
            }

            is app.state.OutcomeError -> this.toastMessage.value = outcome.exception
            is app.state.OutcomeEmpty -> {
                this.viewModel.getDate(this.asset.asset)
            }

            else -> {}
        }
    }
}
