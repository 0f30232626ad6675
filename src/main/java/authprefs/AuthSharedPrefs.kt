/*
 * Supplies AppLocalDataSource with the injected preferences and the name qualified as
 * "authSharedPrefName", adding no members.
 */
package authprefs

import storage.AppLocalDataSource
import android.content.SharedPreferences
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named

class AuthSharedPrefs @Inject constructor(
    prefs: SharedPreferences,
    gson: Gson,
    @Named("authSharedPrefName") name: String
) : AppLocalDataSource(prefs, name)
