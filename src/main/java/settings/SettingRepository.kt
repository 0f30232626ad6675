/*
 * Contract for reading the app's current language code.
 */
package settings

interface SettingRepository {
    fun getLanguage(): String
}
