/*
 * An injectable repository that serves both language interfaces.
 */
package settings

import settinglocal.SettingLocalDataSource
import javax.inject.Inject

class SettingRepositoryImp @Inject constructor(
    override val localSource: SettingLocalDataSource
) : SettingRepository, LanguageProvider {

    /**
     * Hands the call to the setting source, so "fa" is the fallback.
     */
    override fun getLanguage(): String = localSource.getLanguage()
}
