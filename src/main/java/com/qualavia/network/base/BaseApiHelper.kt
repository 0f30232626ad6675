/*
 * Holds the injected RemoteModule that API helpers and repositories share.
 */
package com.qualavia.network.base

import com.qualavia.network.RemoteModule
import javax.inject.Inject

open class BaseApiHelper @Inject constructor(val remoteModule: RemoteModule) : NetworkBase {
}
