package storage

import android.content.SharedPreferences

/**
 * A named store over the app's SharedPreferences.
 */
interface PreferenceStore {
    val sharedPreferences: SharedPreferences
}
