/*
 * A named preference store that adds nothing to AppLocalDataSource.
 */
package securitylocal

import android.content.SharedPreferences
import com.google.gson.Gson
import storage.AppLocalDataSource

class SecurityLocalDataSource(
    sharedPreferences: SharedPreferences,
    gson: Gson,
    name: String
) : AppLocalDataSource(sharedPreferences, name)
