/*
 * Hilt-injected view model holding only a settings repository, left public so the screen can read
 * the language.
 */
package com.milarex.neobroker.ui.profile.activeGA.downloadGA

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import settings.SettingRepository

@HiltViewModel
class DownloadGAScreenViewModel @Inject constructor(
    val settingRepository: SettingRepository
) :
    ViewModel()
