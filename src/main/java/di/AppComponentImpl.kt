/*
 * Extends NetworkModuleComponent with hiltViewModelMap, the class-to-provider table that
 * ActivityComponentImpl and ViewModelComponentImpl read for every view model. When
 * ProviderFactory's last argument is 1, its second runs from 0 to 44 without gaps. When the last
 * is 0, the second is 0, 23, 39, 41 or 46; a number found in both groups, such as 0 or 23, is a
 * case of each group in turn. The map is built as Map<Class<*>, Any> and cast unchecked, so a
 * value that is not a Provider<ViewModel> fails only when used. In mapOf a repeated key keeps its
 * last value. The two MarketViewModel classes differ by package, so they are separate keys.
 */
package di

import androidx.lifecycle.ViewModel
import app.factory.NetworkModuleComponent
import app.factory.ProviderFactory
import com.milarex.neobroker.MainViewModel
import com.milarex.neobroker.ui.activityMessages.ActivityMessagesViewModel
import com.milarex.neobroker.ui.bankaccounts.BankAccountsViewModel
import com.milarex.neobroker.ui.bankaccounts.addcard.AddCardViewModel
import com.milarex.neobroker.ui.bankaccounts.addsheba.AddShebaViewModel
import com.milarex.neobroker.ui.bankaccounts.card.BankCardAccountsViewModel
import com.milarex.neobroker.ui.bankaccounts.sheba.BankShebaAccountsViewModel
import com.milarex.neobroker.ui.biometric.BiometricViewModel
import com.milarex.neobroker.ui.collateral.collateralhistory.CollateralHistoryViewModel
import com.milarex.neobroker.ui.collateral.subscribecollateral.SubscribeCollateralViewModel
import com.milarex.neobroker.ui.content.ContentViewModel
import com.milarex.neobroker.ui.depositwithdraw.deposit.DepositViewModel
import com.milarex.neobroker.ui.depositwithdraw.withdraw.WithdrawViewModel
import com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw.WithdrawVerifyViewModel
import com.milarex.neobroker.ui.history.withdrawdeposit.WithdrawDepositHistoryViewModel
import com.milarex.neobroker.ui.home.HomeViewModel
import com.milarex.neobroker.ui.home.MarketViewModel
import com.milarex.neobroker.ui.home.widgets.userWallet.HomeUserWalletViewModel
import com.milarex.neobroker.ui.kyc.KycViewModel
import com.milarex.neobroker.ui.oauth.AuthStepViewModel
import com.milarex.neobroker.ui.oauth.forgetPassword.ForgetPasswordViewModel
import com.milarex.neobroker.ui.oauth.forgetPassword.setPassword.SetPasswordViewModel
import com.milarex.neobroker.ui.oauth.login.LoginViewModel
import com.milarex.neobroker.ui.oauth.register.RegisterViewModel
import com.milarex.neobroker.ui.profile.ProfileViewModel
import com.milarex.neobroker.ui.profile.activeGA.acriveGAAuthSteps.ActiveGAAuthStepsViewModel
import com.milarex.neobroker.ui.profile.activeGA.copyGACode.CopyGACodeViewModel
import com.milarex.neobroker.ui.profile.activeGA.downloadGA.DownloadGAScreenViewModel
import com.milarex.neobroker.ui.profile.deactivateGA.DeActivateGAAuthStepsViewModel
import com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation.PersonalInformationViewModel
import com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity.ProfileSecurityViewModel
import com.milarex.neobroker.ui.referral.ReferralViewModel
import com.milarex.neobroker.ui.referral.createReferralLink.CreateReferralLinkViewModel
import com.milarex.neobroker.ui.referral.friends.ReferralFriendsViewModel
import com.milarex.neobroker.ui.referral.history.ReferralHistoryViewModel
import com.milarex.neobroker.ui.referral.links.ReferralLinksViewModel
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesViewModel
import com.milarex.neobroker.ui.saving.mysavingactivities.RedeemMySavingViewModel
import com.milarex.neobroker.ui.saving.savingCalculator.SavingCalculatorViewModel
import com.milarex.neobroker.ui.saving.savingMain.SavingMainScreenViewModel
import com.milarex.neobroker.ui.saving.savingMain.SavingMainViewModel
import com.milarex.neobroker.ui.splash.SplashViewModel
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.symbolDetail.SymbolDetailViewModel
import com.milarex.neobroker.ui.trade.TradeViewModel
import com.milarex.neobroker.ui.trade.cancelOrder.CancelOrderViewModel
import com.milarex.neobroker.ui.trade.confirmation.TradeConfirmationViewModel
import com.milarex.neobroker.ui.trade.openOrders.OpenOrdersViewModel
import com.milarex.neobroker.ui.wallet.WalletViewModel
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import javax.inject.Provider

/**
 * The application's component: NetworkModuleComponent's providers, and a view model provider for
 * each view model class, keyed by that class.
 */
class AppComponentImpl(applicationModule: AppModule) : NetworkModuleComponent(applicationModule) {

    /**
     * Each get() builds a new view model through ProviderFactory: the view-model group by its case,
     * and the view models that ProviderFactory keeps in the application group by theirs.
     */
    @Suppress("UNCHECKED_CAST")
    val hiltViewModelMap: Map<Class<*>, Provider<ViewModel>> = mapOf<Class<*>, Any>(
        ActiveGAAuthStepsViewModel::class.java to ProviderFactory(this, 0, 1),
        ActivityMessagesViewModel::class.java to ProviderFactory(this, 1, 1),
        AddCardViewModel::class.java to ProviderFactory(this, 2, 1),
        AddShebaViewModel::class.java to ProviderFactory(this, 3, 1),
        AuthStepViewModel::class.java to ProviderFactory(this, 4, 1),
        BankCardAccountsViewModel::class.java to ProviderFactory(this, 5, 1),
        BankShebaAccountsViewModel::class.java to ProviderFactory(this, 6, 1),
        BiometricViewModel::class.java to ProviderFactory(this, 7, 1),
        CancelOrderViewModel::class.java to ProviderFactory(this, 8, 1),
        CollateralHistoryViewModel::class.java to ProviderFactory(this, 9, 1),
        CopyGACodeViewModel::class.java to ProviderFactory(this, 10, 1),
        CreateReferralLinkViewModel::class.java to ProviderFactory(this, 11, 1),
        DeActivateGAAuthStepsViewModel::class.java to ProviderFactory(this, 12, 1),
        DepositViewModel::class.java to ProviderFactory(this, 13, 1),
        DownloadGAScreenViewModel::class.java to ProviderFactory(this, 14, 1),
        ForgetPasswordViewModel::class.java to ProviderFactory(this, 15, 1),
        HomeUserWalletViewModel::class.java to ProviderFactory(this, 16, 1),
        HomeViewModel::class.java to ProviderFactory(this, 17, 1),
        KycViewModel::class.java to ProviderFactory(this, 18, 1),
        LoginViewModel::class.java to ProviderFactory(this, 19, 1),
        MarketViewModel::class.java to ProviderFactory(this, 20, 1),
        MySavingActivitiesViewModel::class.java to ProviderFactory(this, 21, 1),
        OpenOrdersViewModel::class.java to ProviderFactory(this, 22, 1),
        PersonalInformationViewModel::class.java to ProviderFactory(this, 23, 1),
        ProfileSecurityViewModel::class.java to ProviderFactory(this, 24, 1),
        ProfileViewModel::class.java to ProviderFactory(this, 25, 1),
        RedeemMySavingViewModel::class.java to ProviderFactory(this, 26, 1),
        ReferralFriendsViewModel::class.java to ProviderFactory(this, 27, 1),
        ReferralHistoryViewModel::class.java to ProviderFactory(this, 28, 1),
        ReferralLinksViewModel::class.java to ProviderFactory(this, 29, 1),
        ReferralViewModel::class.java to ProviderFactory(this, 30, 1),
        RegisterViewModel::class.java to ProviderFactory(this, 31, 1),
        SavingCalculatorViewModel::class.java to ProviderFactory(this, 32, 1),
        ContentViewModel::class.java to ProviderFactory(this, 33, 1),
        SetPasswordViewModel::class.java to ProviderFactory(this, 34, 1),
        SplashViewModel::class.java to ProviderFactory(this, 35, 1),
        SubscribeCollateralViewModel::class.java to ProviderFactory(this, 36, 1),
        SavingMainScreenViewModel::class.java to ProviderFactory(this, 37, 1),
        SymbolDetailViewModel::class.java to ProviderFactory(this, 38, 1),
        TradeConfirmationViewModel::class.java to ProviderFactory(this, 39, 1),
        TradeViewModel::class.java to ProviderFactory(this, 40, 1),
        WithdrawVerifyViewModel::class.java to ProviderFactory(this, 41, 1),
        WalletViewModel::class.java to ProviderFactory(this, 42, 1),
        WithdrawDepositHistoryViewModel::class.java to ProviderFactory(this, 43, 1),
        WithdrawViewModel::class.java to ProviderFactory(this, 44, 1),
        MainViewModel::class.java to ProviderFactory(this, 0, 0),
        BankAccountsViewModel::class.java to ProviderFactory(this, 23, 0),
        com.milarex.neobroker.ui.market.MarketViewModel::class.java to ProviderFactory(this, 39, 0),
        SavingMainViewModel::class.java to ProviderFactory(this, 41, 0),
        UserViewModel::class.java to ProviderFactory(this, 46, 0),
        // One html.SessionManager for the app: the deposit screen sets the page the static web view shows.
        html.SessionManager::class.java to networkManagerProvider,
    ) as Map<Class<*>, Provider<ViewModel>>

    /**
     * Returns a new builder object on each call; two builders share nothing but the enclosing
     * AppComponentImpl and hold no state of their own.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // Drops the holder and returns the builder itself, so a chained
            // savedStateHandleHolder(h).build() still works; no retained component made here sees
            // the saved state.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

            // Each build gives a new ActivityRetainedComponentImpl with its own
            // RetainedLifecycleImpl. All of them point at this one AppComponentImpl, and so at the
            // same hiltViewModelMap.
            override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl(this@AppComponentImpl)
        }
}
