/*
 * At construction, sets each repository as its API helper's RemoteModule sessionListener.
 * onTokenExpired calls the overridable beforeTokenRefresh hook and then launches a coroutine on
 * Dispatchers.IO.
 */
package com.qualavia.network.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

abstract class BaseRepository  @Inject constructor(apiHelperInterface: NetworkBase) {
    init {
        (apiHelperInterface as BaseApiHelper).remoteModule.sessionListener = this
    }

    fun onTokenExpired(numberOfApiCall: Int) {
        beforeTokenRefresh()
        CoroutineScope(Dispatchers.IO).launch {

        }
    }

    open fun beforeTokenRefresh() {

    }
}
