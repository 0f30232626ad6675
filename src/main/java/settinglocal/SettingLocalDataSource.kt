/*
 * A named preference store that reads the app language under the key "language". It falls back to
 * "fa" both when the key is absent and when getString returns null.
 */
package settinglocal

import android.content.SharedPreferences
import com.google.gson.Gson
import storage.AppLocalDataSource

class SettingLocalDataSource(
    sharedPreferences: SharedPreferences,
    gson: Gson,
    name: String,
    flag: Boolean
) : AppLocalDataSource(sharedPreferences, name) {

    // The app's language; "fa" until another is stored.
    fun getLanguage(): String = sharedPreferences.getString("language", "fa") ?: "fa"
}
