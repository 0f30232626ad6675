/*
 * Keeps one login response as JSON under the "token" preference key, building a Moshi adapter on
 * each call; saving first loads the stored login so its session device id survives the overwrite.
 */
package auth

import android.content.SharedPreferences
import com.qualavia.auth.model.ImportantLoginResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import app.state.Success

class TokenStore @Inject constructor(
    val prefs: SharedPreferences
){
    fun loadLogin(): ImportantLoginResponse? {
        val json = prefs.getString("token",null)
        // Null means either nothing is stored or the stored text failed to parse.
        return try {
            json?.let {
                val adapter = Moshi.Builder()
                    .addLast(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(ImportantLoginResponse::class.java)
                adapter.fromJson(it)
            }
        }
        catch (e: Exception) {
            null
        }
    }

    fun saveLogin(login: ImportantLoginResponse) {
        val old = loadLogin()
        // If the old login has no session, the new session's device id becomes null.
        if (old!=null) login.session?.deviceId = old.session?.deviceId
        try {
            val moshi = Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(ImportantLoginResponse::class.java)
            val s = adapter.toJson(login)
            // apply() writes to disk in the background.
            prefs.edit()
                .putString("token", s)
                .apply()
        }
        catch (e: Exception) {
        }
        Success(true)
    }

}
