/*
 * Builds the networking dependency graph as a set of lazily created, memoized providers, plus two
 * factory methods that draw from them. Each provider field wraps a ProviderFactory in DoubleCheck.
 * The factory is given this component and its own number, and the numbers 0 through 46 each appear
 * on exactly one field. Nothing is built when the component is constructed: each dependency is
 * made on the first get() of its provider and reused after that. provideRemoteModule resolves the
 * API service, application context, preference stores, network state holder and token store, then
 * hands them to RemoteModuleFactory. provideRetrofit pairs the Moshi converter factory with the
 * OkHttp client through RetrofitFactory.
 */
package app.factory

import android.content.SharedPreferences
import auth.TokenStore
import authprefs.AuthSharedPrefs
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.ApiService
import com.qualavia.network.base.NetworkStateHolder
import com.squareup.moshi.Moshi
import storage.PreferenceStore
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import di.AppComponent
import di.AppModule
import network.RemoteModuleFactory
import network.RetrofitFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * applicationModule is public, so it can be reached through the component handed to each
 * ProviderFactory; in this file it supplies the Context used by provideRemoteModule.
 */
abstract class NetworkModuleComponent(val applicationModule: AppModule) : AppComponent() {

    /**
     * This is the alias of this that every ProviderFactory below receives. It must stay above the
     * provider fields, because Kotlin runs property initializers top to bottom, and a provider
     * declared before it would capture it while still null.
     */
    val networkModuleComponent: NetworkModuleComponent = this as NetworkModuleComponent
    /**
     * DoubleCheck.provider defers the factory until the first get(), then returns that same
     * instance to every later caller. It locks, so concurrent first calls still create the
     * dependency only once. The third ProviderFactory argument is 0 for every field here.
     */
    val settingPrefName: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 3, 0))
    val sharedPreferences: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 2, 0))
    val settingFlag: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 4, 0))
    /**
     * Declaration order differs from number order: settingRepository has 1 but is declared fourth.
     * Because the providers are lazy, the order of these fields does not decide the order in which
     * dependencies are built.
     */
    val settingRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 1, 0))
    val userPrefName: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 6, 0))
    val moshi: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 8, 0))
    val moshiConverterFactoryProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 7, 0))
    val tokenProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 11, 0))
    val authHeaderInterceptor: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 10, 0))
    val loggingInterceptor: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 12, 0))
    val okHttpClientProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 9, 0))
    val provideApiServiceProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 13, 0))
    val authPrefName: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 15, 0))
    val timberProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 14, 0))
    val appPrefName: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 17, 0))
    val providesAppPreferencesProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 16, 0))
    val networkConfig: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 18, 0))
    val userRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 5, 0))
    val networkState: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 20, 0))
    val socketRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 19, 0))
    @JvmField val mainViewModelProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 0, 0))
    val notificationRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 21, 0))
    val bcClientRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 22, 0))
    val applicationLifecycleListenerProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 23, 0))
    val securityPrefName: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 25, 0))
    val securityRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 24, 0))
    val orderPrefName: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 27, 0))
    val orderRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 26, 0))
    val collateralRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 28, 0))
    val exchangeRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 29, 0))
    val referralRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 30, 0))
    val portfoliosRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 31, 0))
    val savingRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 32, 0))
    val contentRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 33, 0))
    val kycRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 34, 0))
    val notDebug: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 36, 0))
    val analyticsRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 35, 0))
    val marketRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 37, 0))
    val watchListRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 38, 0))
    val marketDataProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 39, 0))
    val accountingRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 40, 0))
    val tradeDataStoreProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 41, 0))
    val versionName: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 43, 0))
    val versionCode: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 44, 0))
    val versionRepository: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 42, 0))
    val networkManagerProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 45, 0))
    val crashlyticsPropagationProvider: Provider<*> = DoubleCheck.provider(ProviderFactory(networkModuleComponent, 46, 0))

    /**
     * The method caches nothing itself, so each call invokes RemoteModuleFactory again. Its inputs
     * still come from the memoized providers, so every call passes the same dependency instances.
     */
    fun provideRemoteModule(): RemoteModule {
        val moshi = this.moshi.get() as Moshi
        val sharedPrefs = sharedPreferences.get() as SharedPreferences
        // Reads the stored "token" entry as the JSON text parsed below; toString() turns the
        // nullable result into a non-null String.
        val authToken = sharedPrefs.getString("token", "").toString()
        // The parsed login response is not used further; parse errors are ignored
        val cachedLoginResponse: ImportantLoginResponse? = try {
            moshi.adapter(ImportantLoginResponse::class.java).fromJson(authToken)
        } catch (e: Exception) {
            null
        }
        val apiService = provideApiServiceProvider.get() as ApiService
        // A null context is reported with Dagger's standard message for a non-nullable @Provides
        // result, so a broken AppModule fails here, before RemoteModuleFactory is called.
        val context = applicationModule.provideContext() ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        // The application-level context is passed on instead of the one provideContext returned,
        // so the RemoteModule receives the process-wide context.
        val applicationContext = context.applicationContext
        // The casts, not the field names, decide what each provider must yield: timberProvider an
        // AuthSharedPrefs, providesAppPreferencesProvider a PreferenceStore, networkConfig a
        // NetworkStateHolder, tokenProvider a TokenStore. Any other type throws
        // ClassCastException.
        val appPreferences = timberProvider.get() as AuthSharedPrefs
        val contentResolver = providesAppPreferencesProvider.get() as PreferenceStore
        val networkStateHolder = networkConfig.get() as NetworkStateHolder
        val tokenStore = tokenProvider.get() as TokenStore

        return RemoteModuleFactory.provideRemoteModule(
            apiService,
            applicationContext,
            appPreferences,
            contentResolver,
            networkStateHolder,
            tokenStore
        )
    }

    /**
     * Like provideRemoteModule, this builds a new Retrofit on each call. Both inputs come from
     * DoubleCheck providers, so every Retrofit made here shares one OkHttpClient and one converter
     * factory.
     */
    fun provideRetrofit(): Retrofit {
        val moshiConverterFactory = moshiConverterFactoryProvider.get() as MoshiConverterFactory
        val okHttpClient = okHttpClientProvider.get() as OkHttpClient
        return RetrofitFactory.provideRetrofit(moshiConverterFactory, okHttpClient)
    }
}
