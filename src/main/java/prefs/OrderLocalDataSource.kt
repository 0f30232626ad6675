/*
 * A named preference store with the base class's behavior unchanged.
 */
package prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import storage.AppLocalDataSource

class OrderLocalDataSource(
    sharedPreferences: SharedPreferences,
    gson: Gson,
    name: String
) : AppLocalDataSource(sharedPreferences, name)
