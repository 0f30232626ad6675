package com.milarex.neobroker.ui.saving

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import app.state.Success
import com.milarex.neobroker.app.NeoBrokerApp
import com.milarex.neobroker.clickText
import com.milarex.neobroker.waitForText
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.remote.PortfoliosApiHelperImp
import com.qualavia.portfolios.remote.PortfoliosApiService
import com.qualavia.saving.model.SubscribeWithBargainBody
import com.qualavia.saving.remote.SavingApiHelperImp
import com.qualavia.saving.remote.SavingApiService
import di.AppComponentImpl
import kotlinx.coroutines.runBlocking

val component get() = ApplicationProvider.getApplicationContext<NeoBrokerApp>().generatedComponent() as AppComponentImpl

/** The app's saving API, as SavingRepositoryImp calls it. */
val savingApi get() = SavingApiHelperImp(component.provideRetrofit().create(SavingApiService::class.java), component.provideRemoteModule())

/** The user's Tether as the stand-in holds it, read through the app's portfolio API. */
fun tether(): Double {
    val api = PortfoliosApiHelperImp(component.provideRetrofit().create(PortfoliosApiService::class.java), component.provideRemoteModule())
    return runBlocking { ((api.getSymbolPortfolio("USDT") as Success).data as Portfolio).getQuantity() }
}

/** Subscribes whole Tethers to a Tether plan (1: 30 days, 2: 90 days) through the app's saving API. */
fun subscribeTether(plan: Long, amount: Long) = runBlocking { savingApi.subscribeWithBargain(plan, SubscribeWithBargainBody(amount)) as Success }

/** From the app's start: Wallet → Saving. */
fun ComposeTestRule.openSaving() {
    clickText("Wallet title")
    clickText("Saving")
    waitForText("Saving main title")
}
