/*
 * Supplies the Retrofit instance for injection. It combines a Moshi converter factory and an
 * OkHttpClient from providers with the base URL from BuildConfig.API_URL.
 */
package network

import com.milarex.neobroker.BuildConfig
import dagger.internal.Factory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Provider

public class RetrofitFactory(
  provider: Provider<MoshiConverterFactory>,
  provider2: Provider<OkHttpClient>
) :
  Factory<Retrofit> {
  private val moshiConverterFactoryProvider: Provider<MoshiConverterFactory> = provider

  private val okHttpClientProvider: Provider<OkHttpClient> = provider2

  override fun `get`(): Retrofit = provideRetrofit(moshiConverterFactoryProvider.`get`(),
      okHttpClientProvider.`get`())

  public companion object {
    // build() throws if no base URL is set, and baseUrl rejects a URL whose path does not end in a
    // slash.
    @JvmStatic
    public fun provideRetrofit(moshiConverterFactory: MoshiConverterFactory,
        okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder().addConverterFactory(moshiConverterFactory).baseUrl(BuildConfig.API_URL).client(okHttpClient).build()
  }
}
