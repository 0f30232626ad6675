/*
 * Creates a RemoteModule for injection from seven injected providers. Each get() asks every
 * provider for a value and hands the resolved dependencies to the static provideRemoteModule,
 * which constructs the module. The static method can also be called directly with values that are
 * already resolved, without going through the providers.
 */
package network

import android.content.Context
import auth.TokenStore
import authprefs.AuthSharedPrefs
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.ApiService
import com.qualavia.network.base.NetworkStateHolder
import dagger.internal.Factory
import storage.PreferenceStore
import javax.inject.Provider

public class RemoteModuleFactory(
  provider: Provider<ImportantLoginResponse>,
  provider2: Provider<ApiService>,
  provider3: Provider<Context>,
  authorizationSharedPreferences: Provider<AuthSharedPrefs>,
  appSharedPreferences: Provider<PreferenceStore>,
  provider6: Provider<NetworkStateHolder>,
  provider7: Provider<TokenStore>
) :
  Factory<RemoteModule> {
  private val importantLoginResponseProvider: Provider<ImportantLoginResponse> = provider

  private val apiServiceProvider: Provider<ApiService> = provider2

  private val contextProvider: Provider<Context> = provider3

  private val authorizationSharedPreferencesProvider: Provider<AuthSharedPrefs> =
      authorizationSharedPreferences

  private val appSharedPreferencesProvider: Provider<PreferenceStore> = appSharedPreferences

  /**
   * This field holds the NetworkStateHolder provider, and its value is passed as the
   * userStateModule argument.
   */
  private val userStateModuleProvider: Provider<NetworkStateHolder> = provider6

  private val tokenProviderProvider: Provider<TokenStore> = provider7

  /**
   * The providers are resolved again on every call, so whether two modules share dependencies
   * depends on how those providers are scoped.
   */
  override fun `get`(): RemoteModule {
    importantLoginResponseProvider.`get`()
    return provideRemoteModule(apiServiceProvider.`get`(), contextProvider.`get`(),
        authorizationSharedPreferencesProvider.`get`(), appSharedPreferencesProvider.`get`(),
        userStateModuleProvider.`get`(), tokenProviderProvider.`get`())
  }

  public companion object {
    /**
     * Each call constructs a new RemoteModule; nothing is cached here.
     */
    @JvmStatic
    public fun provideRemoteModule(apiService: ApiService, context: Context,
        authorizationSharedPreferencesImp: AuthSharedPrefs, appSharedPreferences: PreferenceStore,
        userStateModule: NetworkStateHolder, tokenProvider: TokenStore): RemoteModule =
        RemoteModule(apiService, context, appSharedPreferences,
        userStateModule, tokenProvider)
  }
}
