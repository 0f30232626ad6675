/*
 * Emits a Unit right away when collected, then one about every 5 ms until the collector cancels,
 * with the emitting loop on Dispatchers.Default.
 */
package com.milarex.neobroker.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

class AuthorizationTokenUtil {
    companion object {
        fun deleteAndGetNewToken(cs: CoroutineScope): Flow<Unit> = channelFlow {
            send(Unit)
            // The loop ends only on cancellation; send suspends whenever the collector falls
            // behind.
            while (coroutineContext.isActive) {
                delay(5)
                send(Unit)
            }
        }.flowOn(Dispatchers.Default)
    }
}
