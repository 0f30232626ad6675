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
import di.AppModule
import network.RemoteModuleFactory
import network.RetrofitFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Holds one provider per dependency; the provide methods read from them and cast each result to
 * the type they need.
 */
class NetworkModuleComponent(val applicationModule: AppModule) : AppComponent() {

    /**
     * A cast of this to its own class, so it always succeeds.
     */
    val networkModuleComponent: NetworkModuleComponent = this as NetworkModuleComponent
    /**
     * Each provider pairs this component with an integer key. Keys 0 to 46 each appear exactly
     * once across these fields, not in declaration order; the next unused key is 47.
     */
    val apiFactoryProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 3)
    val sharedPrefsProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 2)
    val loggingInterceptorProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 4)
    val authInterceptorProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 1)
    val dynamicHostInterceptorProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 6)
    val moshiProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 8)
    val moshiConverterFactoryProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 7)
    val apiConfigProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 11)
    val chuckerInterceptorProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 10)
    val firebaseCrashlyticsProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 12)
    val okHttpClientProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 9)
    val provideApiServiceProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 13)
    val androidRuntimeProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 15)
    val timberProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 14)
    val securePreferencesProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 17)
    val providesAppPreferencesProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 16)
    val apiFactoryProvider2: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 18)
    val contentResolverProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 5)
    val eventTrackerProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 20)
    val coreManagerProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 19)
    val tokenProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 0)
    val eventTrackerProvider2: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 21)
    val appBackgroundDetectorProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 22)
    val applicationLifecycleListenerProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 23)
    val networkWrapperProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 25)
    val networkResultWrapperProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 24)
    val coreApiProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 27)
    val authApiProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 26)
    val webSocketFactoryProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 28)
    val requestFactoryProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 29)
    val getUniqueDeviceIdUseCaseProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 30)
    val providesFlipperOkHttpInterceptorProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 31)
    val providesShrimpOkHttpInterceptorProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 32)
    val networkCallFactoryProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 33)
    val responseValidatorProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 34)
    val localDataProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 36)
    val cmsCacheDaoProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 35)
    val tradeXSocketHolderProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 37)
    val subScribeTradeXJobBuilderProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 38)
    val marketDataProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 39)
    val adminAppNetworkProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 40)
    val tradeDataStoreProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 41)
    val wrapperProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 43)
    val getScopeProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 44)
    val userPreferencesProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 42)
    val networkManagerProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 45)
    val crashlyticsPropagationProvider: dagger.internal.c_2<*> = io.ktor.client.request.a_2.a(networkModuleComponent, 46)

    fun provideRemoteModule(): RemoteModule {
        val moshi = moshiProvider.get() as Moshi
        val sharedPrefs = sharedPrefsProvider.get() as SharedPreferences
        // getString returns a nullable String; toString makes it non-null. A missing "token" entry
        // gives "", which fails to parse and is caught below as null.
        val authToken = sharedPrefs.getString("token", "").toString()
        // The parsed login response is not used further; parse errors are ignored
        val cachedLoginResponse: ImportantLoginResponse? = try {
            moshi.adapter(ImportantLoginResponse::class.java).fromJson(authToken)
        } catch (e: Exception) {
            null
        }
        val apiService = provideApiServiceProvider.get() as ApiService
        // A null context becomes a NullPointerException here instead of being passed on, matching
        // the non-null contract of a provides method.
        val context = androidx.camera.core.impl.utils.executor.g_2.o(applicationModule.applicationContext) ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val applicationContext = context.applicationContext
        // The casts, not the field names, decide what each provider must yield: timberProvider an
        // AuthSharedPrefs, providesAppPreferencesProvider a PreferenceStore, apiFactoryProvider2 a
        // NetworkStateHolder, apiConfigProvider a TokenStore. Any other type throws
        // ClassCastException.
        val appPreferences = timberProvider.get() as AuthSharedPrefs
        val contentResolver = providesAppPreferencesProvider.get() as PreferenceStore
        val networkStateHolder = apiFactoryProvider2.get() as NetworkStateHolder
        val tokenStore = apiConfigProvider.get() as TokenStore

        // Arguments are positional and must stay in this order to match the factory's parameters.
        return RemoteModuleFactory.provideRemoteModule(
            apiService,
            applicationContext,
            appPreferences,
            contentResolver,
            networkStateHolder,
            tokenStore
        )
    }

    fun provideRetrofit(): Retrofit {
        // Both casts throw ClassCastException if a provider yields another type.
        val moshiConverterFactory = moshiConverterFactoryProvider.get() as MoshiConverterFactory
        val okHttpClient = okHttpClientProvider.get() as OkHttpClient
        return RetrofitFactory.provideRetrofit(moshiConverterFactory, okHttpClient)
    }
}
