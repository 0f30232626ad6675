/*
 * Opens the app's one private preferences file by a fixed name, the same file for any context.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {
    private const val PREFERENCES_NAME = "CaveNeoBrokerSharedPreferences"

    @JvmStatic
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
