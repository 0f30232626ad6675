package com.milarex.neobroker.ui.home

import settings.LanguageProvider
import com.qualavia.content.repository.ContentRepositoryImp

internal suspend fun HomeViewModel.getContents() {
    // Locale is read first so the content request is made in the current language.
    val locale = (settingRepository as LanguageProvider).getLanguage()
    // The second argument selects which result type the collector handles
    (contentRepository as ContentRepositoryImp).getContents(
        "app_home",
        locale
    ).collect(HomeFlowCollector(this, 0))
}
