package prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.qualavia.auth.model.ImportantLoginResponse
import storage.AppLocalDataSource

/**
 * The user's local store. The login is read from the "token" key that auth.TokenStore writes.
 */
class SharedPrefHelper(
    sharedPreferences: SharedPreferences,
    private val gson: Gson,
    name: String
) : AppLocalDataSource(sharedPreferences, name) {

    fun getImportantLoginResponse(): ImportantLoginResponse? = try {
        sharedPreferences.getString("token", null)?.let { gson.fromJson(it, ImportantLoginResponse::class.java) }
    } catch (e: Exception) {
        null
    }

    fun getToken(): String? = getImportantLoginResponse()?.session?.accessToken

    // Logged in means a stored access token.
    fun getSavedValue(): Boolean = getToken() != null
}
