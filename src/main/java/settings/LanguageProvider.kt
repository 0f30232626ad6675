/*
 * Contract for a language reader that exposes its setting source.
 */
package settings

import settinglocal.SettingLocalDataSource

interface LanguageProvider {
    val localSource: SettingLocalDataSource
    fun getLanguage(): String
}
