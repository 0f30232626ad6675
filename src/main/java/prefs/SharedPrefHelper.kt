package prefs

import android.content.SharedPreferences
import auth.TokenStore
import com.google.gson.Gson
import com.qualavia.auth.model.ImportantLoginResponse
import storage.AppLocalDataSource

/**
 * The user's local store. The login is the one auth.TokenStore keeps under "token".
 */
class SharedPrefHelper(
    sharedPreferences: SharedPreferences,
    gson: Gson,
    name: String
) : AppLocalDataSource(sharedPreferences, name) {

    fun getImportantLoginResponse(): ImportantLoginResponse? = TokenStore(sharedPreferences).loadLogin()

    fun getToken(): String? = getImportantLoginResponse()?.session?.accessToken

    // Logged in means a stored access token.
    fun getSavedValue(): Boolean = getToken() != null
}
