package storage

import android.content.SharedPreferences

/**
 * Base of the local data sources: the shared preferences and the store's name.
 */
open class AppLocalDataSource(
    override val sharedPreferences: SharedPreferences,
    val name: String
) : PreferenceStore
