/*
 * Supplies the OkHttpClient for injection. Each get() takes an auth-header interceptor and a
 * logging interceptor from their providers and builds a new client around them, with one-minute
 * connect and read timeouts, a Stetho network interceptor and a disk cache in the temp directory.
 */
package network

import com.facebook.stetho.okhttp3.StethoInterceptor
import dagger.internal.Factory
import logging.LoggingInterceptor
import network.interceptor.AuthHeaderInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Provider

public class OkHttpClientFactory(
  provider: Provider<AuthHeaderInterceptor>,
  provider2: Provider<LoggingInterceptor>
) :
  Factory<OkHttpClient> {
  private val caveInterceptorProvider: Provider<AuthHeaderInterceptor> = provider

  private val httpLoggingInterceptorProvider: Provider<LoggingInterceptor> = provider2

  override fun `get`(): OkHttpClient = provideOkHttpClient(caveInterceptorProvider.`get`(),
      httpLoggingInterceptorProvider.`get`())

  public companion object {
    @JvmStatic
    public fun provideOkHttpClient(caveInterceptor: AuthHeaderInterceptor,
        httpLoggingInterceptor: LoggingInterceptor): OkHttpClient {
      val builder = OkHttpClient.Builder()
      // Application interceptors run in the order they are added, so the logging interceptor sees
      // each request after the auth interceptor has handled it.
      builder.interceptors().add(caveInterceptor)
      builder.interceptors().add(httpLoggingInterceptor)
      // A network interceptor runs only for calls that reach the network and is skipped when a
      // response comes from the cache.
      builder.addNetworkInterceptor(StethoInterceptor())
      builder.connectTimeout(1L, TimeUnit.MINUTES)
      builder.readTimeout(1L, TimeUnit.MINUTES)
      val cacheDir: File = File(System.getProperty("java.io.tmpdir"), "http-cache")
      // 10485760 bytes is 10 × 1024 × 1024, so the cache may grow to 10 MiB under
      // java.io.tmpdir/http-cache.
      builder.cache(Cache(cacheDir, 10485760L))
      return builder.build()
    }
  }
}
