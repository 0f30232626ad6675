/*
 * OkHttp interceptor that rebuilds every outgoing request with language, content type, user agent,
 * mode and authorization headers before passing it down the chain. It reads the language, the
 * stored mode and the login session on each request, so changes to them apply from the next call.
 */
package network.interceptor

import settings.LanguageProvider
import settings.SettingRepository
import android.os.Build
import auth.TokenStore
import com.qualavia.setting.model.Mode
import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor @Inject constructor(
    val settingRepository: SettingRepository,
    val tokenProvider: TokenStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithHeaders = originalRequest.newBuilder().apply {
            // The setting repository must also be a LanguageProvider, or this cast throws
            // ClassCastException on every request.
            val languageProvider = settingRepository as LanguageProvider
            val defaultLanguage = languageProvider.getLanguage()
            val appVersion = "2.2.0-production"
            val buildNumber = 2002000
            val osVersion = Build.VERSION.RELEASE
            val brand = Build.BRAND
            val model = Build.MODEL
            val buildName = Build.DEVICE
            val language = Locale.getDefault().language
            val packageName = "com.example.tradeapp"
            // buildNumber fills both the second and third slots, so the Version/ part repeats it,
            // giving text such as 2.2.0-production/2002000 Version/2002000 (Android ...).
            val userAgent = String.format(
                Locale.US,
                "%s/%s Version/%s (Android %s; %s %s Build/%s; %s; Package/%s)",
                appVersion,
                buildNumber, buildNumber, osVersion, brand, model, buildName, language, packageName
            )
            header("Accept-Language", defaultLanguage)
            header("Content-Type", "application/json")
            header("User-Agent", userAgent)
            val deafultMode = languageProvider.localSource.sharedPreferences.getString("mode", "real")
            // A stored mode that matches no Mode entry falls back to Mode.REAL, so the header only
            // ever carries a type listed in Mode.entries.
            header(
                "X-Mode", Mode.entries.find {
                    it.type == deafultMode
                }?.type ?: Mode.REAL.type
            )

            val authResponse = tokenProvider.loadLogin()
            val token = authResponse?.session?.accessToken
            // The Bearer header is set only when both a login and its access token exist.
            // Otherwise any Authorization header the caller set is removed.
            if (authResponse != null && token != null) {
                header("Authorization", "Bearer $token")
            } else {
                removeHeader("Authorization")
            }
            // A request marked with "Authorization: false" must go out without credentials
            if (originalRequest.header("Authorization") == "false") {
                removeHeader("Authorization")
            }
        }.build()
        return chain.proceed(requestWithHeaders)
    }
}
