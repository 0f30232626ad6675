/*
 * Builds one dependency on demand: each instance is fixed to a pair of indices, and every get()
 * call switches on them to construct or return the object for that slot. A typeIndex of 0 selects
 * a table of repositories, local data sources, network pieces, plain constants and a few view
 * models. Any other typeIndex selects a table that builds only ViewModel subclasses. Every
 * dependency a branch needs is pulled from the shared NetworkModuleComponent through one of its
 * Provider fields and then cast. Whether callers receive fresh or reused collaborators therefore
 * depends on how those component providers behave, not on this class.
 */
package app.factory

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsRepository
import app.analytics.AppEnvironment
import storage.AppLocalDataSource
import auth.TokenStore
import authprefs.AuthSharedPrefs
import com.qualavia.accounting.remote.AccountingApiHelperImp
import com.qualavia.accounting.remote.AccountingApiService
import com.qualavia.accounting.repository.AccountingRepository
import com.qualavia.accounting.repository.AccountingRepositoryImp
import com.qualavia.bcclient.remote.BcClientApiHelperImp
import com.qualavia.bcclient.remote.BcClientApiService
import com.qualavia.bcclient.repository.BcClientRepository
import com.qualavia.bcclient.repository.BcClientRepositoryImp
import com.qualavia.collateral.remote.CollateralApiHelperImp
import com.qualavia.collateral.remote.CollateralApiService
import com.qualavia.collateral.repository.CollateralRepository
import com.qualavia.collateral.repository.CollateralRepositoryImp
import com.qualavia.content.remote.ContentApiHelperImp
import com.qualavia.content.remote.ContentApiService
import com.qualavia.content.repository.ContentRepository
import com.qualavia.content.repository.ContentRepositoryImp
import com.qualavia.exchange.remote.ExchangeApiHelperImp
import com.qualavia.exchange.remote.ExchangeApiService
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.exchange.repository.ExchangeRepositoryImp
import com.qualavia.kyc.remote.KYCApiHelperImp
import com.qualavia.kyc.remote.KYCApiService
import com.qualavia.kyc.repository.KYCRepositoryImp
import com.qualavia.kyc.repository.KycRepository
import com.qualavia.market.remote.MarketApiHelperImp
import com.qualavia.market.remote.MarketApiService
import com.qualavia.market.repository.MarketRepository
import com.qualavia.market.repository.MarketRepositoryImp
import com.qualavia.network.base.ApiService
import com.qualavia.network.base.NetworkStateHolder
import com.qualavia.notification.remote.NotificationApiHelperImp
import com.qualavia.notification.remote.NotificationApiService
import com.qualavia.notification.repositories.NotificationRepository
import com.qualavia.notification.repositories.NotificationRepositoryImp
import com.qualavia.order.remote.OrderApiHelperImp
import com.qualavia.order.remote.OrderApiService
import com.qualavia.order.repository.OrderRepository
import com.qualavia.order.repository.OrderRepositoryImp
import com.qualavia.portfolios.remote.PortfoliosApiHelperImp
import com.qualavia.portfolios.remote.PortfoliosApiService
import com.qualavia.portfolios.repository.PortfoliosRepository
import com.qualavia.portfolios.repository.PortfoliosRepositoryImp
import com.qualavia.referral.remote.ReferralApiHelperImp
import com.qualavia.referral.remote.ReferralApiService
import com.qualavia.referral.repository.ReferralRepository
import com.qualavia.referral.repository.ReferralRepositoryImp
import com.qualavia.saving.remote.SavingApiHelperImp
import com.qualavia.saving.remote.SavingApiService
import com.qualavia.saving.repository.SavingRepository
import com.qualavia.saving.repository.SavingRepositoryImp
import com.qualavia.security.repository.SecurityRepository
import com.qualavia.security.repository.SecurityRepositoryImp
import com.qualavia.socket.repository.SocketRepository
import com.qualavia.socket.repository.SocketRepositoryImp
import com.qualavia.user.remote.UserApiHelperImp
import com.qualavia.user.remote.UserApiService
import com.qualavia.user.repository.UserRepository
import com.qualavia.user.repository.UserRepositoryImp
import com.qualavia.version.remote.VersionApiHelperImp
import com.qualavia.version.remote.VersionApiService
import com.qualavia.version.repository.VersionRepository
import com.qualavia.version.repository.VersionRepositoryImp
import com.qualavia.watchlist.remote.WatchListApiHelperImp
import com.qualavia.watchlist.remote.WatchListApiService
import com.qualavia.watchlist.repository.WatchListRepository
import com.qualavia.watchlist.repository.WatchListRepositoryImp
import com.google.gson.Gson
import com.milarex.neobroker.BuildConfig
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
import com.squareup.moshi.Moshi
import dagger.internal.Provider
import di.factory.MarketViewModelFactory
import html.SessionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.LoggingInterceptor
import network.MoshiFactory
import network.OkHttpClientFactory
import network.interceptor.AuthHeaderInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import prefs.OrderLocalDataSource
import preferences.PreferenceHelper
import retrofit2.converter.moshi.MoshiConverterFactory
import securitylocal.SecurityLocalDataSource
import settings.SettingRepository
import settings.SettingRepositoryImp
import settinglocal.SettingLocalDataSource
import prefs.SharedPrefHelper

/**
 * The three constructor values are read-only, so a given factory always yields the same kind of
 * object. The indices are not checked here: a bad pair is only noticed when get() runs and reaches
 * an else branch, which throws AssertionError carrying sourceIndex.
 */
class ProviderFactory(
  val component: NetworkModuleComponent,
  val sourceIndex: Int,
  val typeIndex: Int
) : Provider<Any> {
  /**
   * Each constructor branch creates a new object on every call, while the constant branches return
   * the same value each time. The result is typed Any, so callers must cast it. Every `as` cast on
   * a component provider throws ClassCastException if that provider yields another type. The casts
   * to MutableSharedFlow<Boolean> are unchecked because of erasure, so only the MutableSharedFlow
   * part is verified at run time.
   */
  public override fun `get`(): Any {
     // Only typeIndex 0 reaches the first table, and every other value falls into the view-model
     // table. For example, (typeIndex 0, sourceIndex 11) gives a TokenStore, while (typeIndex 1,
     // sourceIndex 11) and (typeIndex 7, sourceIndex 11) both give a CreateReferralLinkViewModel.
     val result: Any = when (typeIndex) {
       // Application-scoped bindings
       0 -> when (sourceIndex) {
           // The four collaborators are fetched in argument order. The network-state flow is cast
           // unchecked, so a flow of another element type would only fail later, when a value is
           // read.
           0 -> MainViewModel(
             component.settingRepository.get() as SettingRepository,
             component.userRepository.get() as UserRepository,
             component.socketRepository.get() as SocketRepository,
             component.networkState.get() as MutableSharedFlow<Boolean>
           )
           // The local data source is built over the shared preferences with a new Gson each call.
           // The preference name and the Boolean flag come from component providers rather than
           // the constants in this table.
           1 -> SettingRepositoryImp(
             SettingLocalDataSource(
               component.sharedPreferences.get() as SharedPreferences,
               Gson(),
               component.settingPrefName.get() as String,
               component.settingFlag.get() as Boolean
             )
           )
           2 -> {
             // provideApplication may return null. In that case the branch stops with
             // NullPointerException before any preferences object is built.
             val application = component.applicationModule.provideApplication()
               ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
             // The application context, not the Application itself, is handed to PreferenceHelper.
             PreferenceHelper.provideSharedPreferences(application.applicationContext)
           }
           // Cases 3, 6, 15, 17, 25 and 27 return fixed String literals, and cases 4 and 36 return
           // fixed Booleans. None of them touch the component, so the same value comes back on
           // every call.
           3 -> "CaveNeoBrokerSharedPreferencesSetting"
           4 -> false
           // The user repository combines three parts: a preference helper keyed by
           // component.userPrefName, an API helper over a Retrofit proxy of UserApiService plus
           // provideRemoteModule(), and the NetworkStateHolder supplied by
           // component.networkConfig.
           5 -> UserRepositoryImp(
             SharedPrefHelper(
               component.sharedPreferences.get() as SharedPreferences,
               Gson(),
               component.userPrefName.get() as String
             ),
             UserApiHelperImp(component.provideRetrofit().create(UserApiService::class.java), component.provideRemoteModule()),
             component.networkConfig.get() as NetworkStateHolder
           )
           6 -> "CaveNeoBrokerSharedPreferencesUser"
           // The converter wraps whatever Moshi component.moshi returns, so JSON handling follows
           // that instance's adapters.
           7 -> MoshiConverterFactory.create(component.moshi.get() as Moshi)
           8 -> MoshiFactory.provideMoshi()
           // Both interceptors come from component providers. Changing either provider changes
           // what every client built here sends and logs.
           9 -> OkHttpClientFactory.provideOkHttpClient(
             component.authHeaderInterceptor.get() as AuthHeaderInterceptor,
             component.loggingInterceptor.get() as LoggingInterceptor
           )
           // Header building depends on the setting repository and on the TokenStore supplied by
           // component.tokenProvider.
           10 -> AuthHeaderInterceptor(
             component.settingRepository.get() as SettingRepository,
             component.tokenProvider.get() as TokenStore
           )
           // TokenStore is given the preferences directly, with no preference-name argument,
           // unlike the other preference-backed objects in this table.
           11 -> TokenStore(component.sharedPreferences.get() as SharedPreferences)
           12 -> {
             // A new interceptor is made on each call. Its level is set before it is returned, so
             // callers never see it at its default level.
             val loggingInterceptor = LoggingInterceptor()
             // Level NONE means this interceptor is configured to log no request or response data.
             loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
             loggingInterceptor
           }
           // Retrofit's create returns a proxy implementing ApiService. Its calls go through
           // whatever base URL and client provideRetrofit() configured.
           13 -> component.provideRetrofit().create(ApiService::class.java)
           // Auth preferences use Gson and the name from component.authPrefName.
           14 -> AuthSharedPrefs(
             component.sharedPreferences.get() as SharedPreferences,
             Gson(),
             component.authPrefName.get() as String
           )
           15 -> "CaveNeoBrokerSharedPreferencesAuth"
           // Unlike the neighbouring data sources, this one takes no Gson, only the preferences
           // and the name from component.appPrefName.
           16 -> AppLocalDataSource(
             component.sharedPreferences.get() as SharedPreferences,
             component.appPrefName.get() as String
           )
           17 -> "CaveNeoBrokerSharedPreferencesApp"
           // A no-argument NetworkStateHolder is created fresh on each call.
           18 -> NetworkStateHolder()
           // The socket URL is given with its scheme and port, with no path.
           19 -> SocketRepositoryImp(BuildConfig.SOCKET_URL, component.networkState.get() as MutableSharedFlow<Boolean>)
           // A replay of 1 means a new collector immediately receives the most recent Boolean
           // emitted, if any, rather than waiting for the next change.
           20 -> MutableSharedFlow<Boolean>(1)
           // Cases 21, 22, 28 to 34, 37, 38 and 40 share this shape: an ApiHelper is built from a
           // Retrofit proxy of the module's service interface plus provideRemoteModule(), then
           // wrapped in the repository. Each call creates a new proxy.
           21 -> NotificationRepositoryImp(
             NotificationApiHelperImp(component.provideRetrofit().create(NotificationApiService::class.java), component.provideRemoteModule())
           )
           22 -> BcClientRepositoryImp(
             BcClientApiHelperImp(component.provideRetrofit().create(BcClientApiService::class.java), component.provideRemoteModule())
           )
           23 -> {
             component.userRepository.get()
             BankAccountsViewModel()
           }
           // Security data is read only from local preferences, with no API helper, using Gson and
           // the name from component.securityPrefName.
           24 -> SecurityRepositoryImp(
             SecurityLocalDataSource(
               component.sharedPreferences.get() as SharedPreferences,
               Gson(),
               component.securityPrefName.get() as String
             )
           )
           25 -> "CaveNeoBrokerSharedPreferencesSecurity"
           26 -> {
             // The API helper is built before the local data source
             val orderApiHelper = OrderApiHelperImp(
               component.provideRetrofit().create(OrderApiService::class.java),
               component.provideRemoteModule()
             )
             // The local source reads the preferences named by component.orderPrefName and uses a
             // new Gson.
             val orderLocalDataSource = OrderLocalDataSource(
               component.sharedPreferences.get() as SharedPreferences,
               Gson(),
               component.orderPrefName.get() as String
             )
             // The repository takes the local source first and the API helper second, which is the
             // reverse of the order in which they were built.
             OrderRepositoryImp(orderLocalDataSource, orderApiHelper)
           }
           27 -> "CaveNeoBrokerSharedPreferencesOrder"
           28 -> CollateralRepositoryImp(
             CollateralApiHelperImp(component.provideRetrofit().create(CollateralApiService::class.java), component.provideRemoteModule())
           )
           29 -> ExchangeRepositoryImp(
             ExchangeApiHelperImp(component.provideRetrofit().create(ExchangeApiService::class.java), component.provideRemoteModule())
           )
           30 -> ReferralRepositoryImp(
             ReferralApiHelperImp(component.provideRetrofit().create(ReferralApiService::class.java), component.provideRemoteModule())
           )
           31 -> PortfoliosRepositoryImp(
             PortfoliosApiHelperImp(component.provideRetrofit().create(PortfoliosApiService::class.java), component.provideRemoteModule())
           )
           32 -> SavingRepositoryImp(
             SavingApiHelperImp(component.provideRetrofit().create(SavingApiService::class.java), component.provideRemoteModule())
           )
           33 -> ContentRepositoryImp(
             ContentApiHelperImp(component.provideRetrofit().create(ContentApiService::class.java), component.provideRemoteModule())
           )
           34 -> KYCRepositoryImp(
             KYCApiHelperImp(component.provideRetrofit().create(KYCApiService::class.java), component.provideRemoteModule())
           )
           // provideContext may return null, and that case ends in NullPointerException. Otherwise
           // the environment gets the context and the Boolean from component.notDebug.
           35 -> {
             val appContext = component.applicationModule.provideContext()
               ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
             AppEnvironment(appContext, component.notDebug.get() as Boolean)
           }
           36 -> true
           37 -> MarketRepositoryImp(
             MarketApiHelperImp(component.provideRetrofit().create(MarketApiService::class.java), component.provideRemoteModule())
           )
           38 -> WatchListRepositoryImp(
             WatchListApiHelperImp(component.provideRetrofit().create(WatchListApiService::class.java), component.provideRemoteModule())
           )
           39 -> {
             // Exchange is resolved first, so it is the first provider called. It is still passed
             // as the fourth argument, after user, market and setting, followed by watch list and
             // content.
             val exchangeRepository = component.exchangeRepository.get() as ExchangeRepository
             // The factory's newInstance also receives the content repository, which the directly
             // built MarketViewModel in the view-model table (case 20) does not get.
             MarketViewModelFactory.newInstance(
               component.userRepository.get() as UserRepository,
               component.marketRepository.get() as MarketRepository,
               component.settingRepository.get() as SettingRepository,
               exchangeRepository,
               component.watchListRepository.get() as WatchListRepository,
               component.contentRepository.get() as ContentRepository
             )
           }
           40 -> AccountingRepositoryImp(
             AccountingApiHelperImp(component.provideRetrofit().create(AccountingApiService::class.java), component.provideRemoteModule())
           )
           41 -> {
             // Providers are called in the order exchange, saving, setting, market. The
             // constructor receives saving first, then exchange, setting and market.
             val exchangeRepository = component.exchangeRepository.get() as ExchangeRepository
             val savingRepository = component.savingRepository.get() as SavingRepository
             val settingRepository = component.settingRepository.get() as SettingRepository
             val marketRepository = component.marketRepository.get() as MarketRepository
             SavingMainViewModel(savingRepository, exchangeRepository, settingRepository, marketRepository)
           }
           // Besides the service proxy and remote module, the version helper gets the version name
           // and code from component.versionName and component.versionCode, cast to String and
           // Int.
           42 -> VersionRepositoryImp(
             VersionApiHelperImp(
               component.provideRetrofit().create(VersionApiService::class.java),
               component.provideRemoteModule(),
               component.versionName.get() as String,
               component.versionCode.get() as Int
             )
           )
           // Cases 43 and 44 return a fixed String and a fixed Int respectively, the same on every
           // call.
           43 -> "2.2.0-production"
           44 -> 2002000
           // A new SessionManager with no dependencies is created on each call.
           45 -> SessionManager()
           // This view model and the AuthHeaderInterceptor in case 10 both take their TokenStore
           // from component.tokenProvider.
           46 -> UserViewModel(
             component.userRepository.get() as UserRepository,
             component.securityRepository.get() as SecurityRepository,
             component.tokenProvider.get() as TokenStore
           )
           else -> throw AssertionError(sourceIndex)
         }

       // View models
       else -> {
         // Typing model as ViewModel makes the compiler reject any branch that does not build a
         // ViewModel subclass. An unknown sourceIndex throws AssertionError with the index as its
         // message.
         val model: ViewModel = when (sourceIndex) {
           0 -> ActiveGAAuthStepsViewModel(component.userRepository.get() as UserRepository)
           1 -> ActivityMessagesViewModel(component.notificationRepository.get() as NotificationRepository)
           2 -> AddCardViewModel(component.bcClientRepository.get() as BcClientRepository)
           3 -> AddShebaViewModel(component.bcClientRepository.get() as BcClientRepository)
           // The auth step view model needs both the user and setting repositories, in that order.
           4 -> AuthStepViewModel(
             component.userRepository.get() as UserRepository,
             component.settingRepository.get() as SettingRepository
           )
           // Cases 2, 3, 5, 6 and 43 all depend only on the bank-client repository.
           5 -> BankCardAccountsViewModel(component.bcClientRepository.get() as BcClientRepository)
           6 -> BankShebaAccountsViewModel(component.bcClientRepository.get() as BcClientRepository)
           7 -> BiometricViewModel(component.securityRepository.get() as SecurityRepository)
           8 -> CancelOrderViewModel(component.orderRepository.get() as OrderRepository)
           // Collateral history also needs the exchange and user repositories, passed after the
           // collateral one.
           9 -> CollateralHistoryViewModel(
             component.collateralRepository.get() as CollateralRepository,
             component.exchangeRepository.get() as ExchangeRepository,
             component.userRepository.get() as UserRepository
           )
           10 -> CopyGACodeViewModel(component.userRepository.get() as UserRepository)
           11 -> CreateReferralLinkViewModel(
             component.referralRepository.get() as ReferralRepository,
             component.userRepository.get() as UserRepository
           )
           12 -> DeActivateGAAuthStepsViewModel(component.userRepository.get() as UserRepository)
           13 -> DepositViewModel(
             component.bcClientRepository.get() as BcClientRepository,
             component.settingRepository.get() as SettingRepository,
             component.exchangeRepository.get() as ExchangeRepository
           )
           14 -> DownloadGAScreenViewModel(component.settingRepository.get() as SettingRepository)
           15 -> ForgetPasswordViewModel(component.userRepository.get() as UserRepository)
           16 -> HomeUserWalletViewModel(component.portfoliosRepository.get() as PortfoliosRepository)
           // Home is the only view model here built from user, saving, content and setting
           // repositories together.
           17 -> HomeViewModel(
             component.userRepository.get() as UserRepository,
             component.savingRepository.get() as SavingRepository,
             component.contentRepository.get() as ContentRepository,
             component.settingRepository.get() as SettingRepository
           )
           // The analytics repository is required here, and also by RegisterViewModel (case 31)
           // and WithdrawViewModel (case 44).
           18 -> KycViewModel(
             component.kycRepository.get() as KycRepository,
             component.analyticsRepository.get() as AnalyticsRepository
           )
           19 -> LoginViewModel(
             component.userRepository.get() as UserRepository,
             component.settingRepository.get() as SettingRepository
           )
           // Built directly with five repositories and no content repository, unlike the
           // factory-built instance in the first table's case 39.
           20 -> MarketViewModel(
             component.userRepository.get() as UserRepository,
             component.marketRepository.get() as MarketRepository,
             component.settingRepository.get() as SettingRepository,
             component.exchangeRepository.get() as ExchangeRepository,
             component.watchListRepository.get() as WatchListRepository
           )
           21 -> MySavingActivitiesViewModel(
             component.savingRepository.get() as SavingRepository,
             component.exchangeRepository.get() as ExchangeRepository
           )
           // Open orders combine REST data from the order and exchange repositories with the
           // socket repository.
           22 -> OpenOrdersViewModel(
             component.orderRepository.get() as OrderRepository,
             component.exchangeRepository.get() as ExchangeRepository,
             component.socketRepository.get() as SocketRepository
           )
           23 -> PersonalInformationViewModel(component.userRepository.get() as UserRepository)
           // Cases 24, 32 and 33 take no constructor arguments, so they read no component
           // provider.
           24 -> ProfileSecurityViewModel()
           25 -> ProfileViewModel(component.userRepository.get() as UserRepository)
           26 -> RedeemMySavingViewModel(component.savingRepository.get() as SavingRepository)
           // Cases 27 and 28 depend only on the accounting repository.
           27 -> ReferralFriendsViewModel(component.accountingRepository.get() as AccountingRepository)
           28 -> ReferralHistoryViewModel(component.accountingRepository.get() as AccountingRepository)
           29 -> ReferralLinksViewModel(
             component.referralRepository.get() as ReferralRepository,
             component.settingRepository.get() as SettingRepository
           )
           // Referral needs the user, referral and accounting repositories, in that order.
           30 -> ReferralViewModel(
             component.userRepository.get() as UserRepository,
             component.referralRepository.get() as ReferralRepository,
             component.accountingRepository.get() as AccountingRepository
           )
           31 -> RegisterViewModel(
             component.userRepository.get() as UserRepository,
             component.settingRepository.get() as SettingRepository,
             component.analyticsRepository.get() as AnalyticsRepository
           )
           32 -> SavingCalculatorViewModel()
           33 -> ContentViewModel()
           34 -> SetPasswordViewModel(component.userRepository.get() as UserRepository)
           // Splash depends solely on the version repository, whose helper receives the version
           // name and code.
           35 -> SplashViewModel(component.versionRepository.get() as VersionRepository)
           // The constructor arguments are the same as case 9: collateral, exchange and user, in
           // that order.
           36 -> SubscribeCollateralViewModel(
             component.collateralRepository.get() as CollateralRepository,
             component.exchangeRepository.get() as ExchangeRepository,
             component.userRepository.get() as UserRepository
           )
           // This is a different class from SavingMainViewModel in the first table's case 41, and
           // it takes portfolios, market and saving repositories.
           37 -> SavingMainScreenViewModel(
             component.portfoliosRepository.get() as PortfoliosRepository,
             component.marketRepository.get() as MarketRepository,
             component.savingRepository.get() as SavingRepository
           )
           // Symbol detail pulls five collaborators, including the socket repository.
           38 -> SymbolDetailViewModel(
             component.exchangeRepository.get() as ExchangeRepository,
             component.marketRepository.get() as MarketRepository,
             component.portfoliosRepository.get() as PortfoliosRepository,
             component.userRepository.get() as UserRepository,
             component.socketRepository.get() as SocketRepository
           )
           39 -> TradeConfirmationViewModel(
             component.orderRepository.get() as OrderRepository,
             component.exchangeRepository.get() as ExchangeRepository
           )
           // The trade view model takes exchange, market, portfolios and socket repositories, and
           // no order repository.
           40 -> TradeViewModel(
             component.exchangeRepository.get() as ExchangeRepository,
             component.marketRepository.get() as MarketRepository,
             component.portfoliosRepository.get() as PortfoliosRepository,
             component.socketRepository.get() as SocketRepository
           )
           41 -> WithdrawVerifyViewModel(component.userRepository.get() as UserRepository)
           42 -> WalletViewModel(
             component.marketRepository.get() as MarketRepository,
             component.exchangeRepository.get() as ExchangeRepository,
             component.settingRepository.get() as SettingRepository,
             component.portfoliosRepository.get() as PortfoliosRepository
           )
           43 -> WithdrawDepositHistoryViewModel(component.bcClientRepository.get() as BcClientRepository)
           // Withdraw needs bank-client, portfolios, exchange and analytics repositories, passed
           // in that order.
           44 -> WithdrawViewModel(
             component.bcClientRepository.get() as BcClientRepository,
             component.portfoliosRepository.get() as PortfoliosRepository,
             component.exchangeRepository.get() as ExchangeRepository,
             component.analyticsRepository.get() as AnalyticsRepository
           )
           else -> throw AssertionError(sourceIndex)
         }
         // The ViewModel is widened back to Any to match the other table's result type.
         model
       }
     }
     // One object is returned per call, and nothing is cached on this instance between calls.
     return result
  }
}
