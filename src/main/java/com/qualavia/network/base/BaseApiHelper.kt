package com.qualavia.network.base

import com.qualavia.network.RemoteModule
import javax.inject.Inject

/**
 * baseRemoteModule is public because BaseRepository reads it to register itself as session listener;
 * its name leaves subclasses free to keep their own remoteModule property.
 */
open class BaseApiHelper @Inject constructor(val baseRemoteModule: RemoteModule) : NetworkBase {
}
