/*
 * Fetches banner content items through the remote module, building the category key from a
 * category and a language.
 */
package com.qualavia.content.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import java.text.MessageFormat
import javax.inject.Inject

class ContentApiHelperImp @Inject constructor(
    private val contentApi: ContentApiService,
    remoteModule: RemoteModule
) :
    BaseApiHelper(remoteModule) {
    suspend fun getContents(category: String, language: String) = run {
        remoteModule.safeApiCall {
            // The key joins both parts: category "home" with language "fa" gives
            // "home_banners_fa".
            contentApi.getContents(category = MessageFormat.format("{0}_banners_{1}", category, language))
        }
    }
}
