/*
 * Wraps Firebase Messaging token calls and the Analytics user ID in coroutine flows that emit
 * app.state results. Each flow is bounded by a timer job that runs in the caller's scope. A
 * timeout ends the flow or yields Success(null). Failures close the flow or yield Error. Each flow
 * cancels its timer when it closes.
 */
package com.milarex.neobroker.utils

import android.content.Context
import app.state.Result as resource
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AuthorizationTokenUtil {
    companion object {
        fun getNewAuthorizationToken(
            cs: CoroutineScope,
            timeoutInSeconds: Int
        ): Flow<resource> = callbackFlow {
            val job = cs.launch {
                // Multiplying by 1000L makes the product a Long, so 5 becomes 5000 ms without Int
                // overflow. close() then ends the flow normally, emitting nothing if no token has
                // arrived.
                delay(timeoutInSeconds * 1000L)
                close()
            }
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                trySend(app.state.Success(token))
            }.addOnFailureListener {
                close(it)
            }
            // The flow stays open until a timeout, a failure or the collector stops, and the timer
            // is cancelled in every case.
            awaitClose { job.cancel() }
        }

        fun deleteAndGetNewToken(cs: CoroutineScope, timeoutInSeconds: Long): Flow<resource> =
            channelFlow {
                val startTime = System.currentTimeMillis() / 1000
                var job: Job? = null
                // The request job is a child of the flow's job, so the timer can cancel it alone.
                // This aborts only the Firebase calls, which surface as the CancellationException
                // below.
                val request = Job(coroutineContext[Job])
                try {
                    job = cs.launch {
                        // Elapsed time is counted in whole seconds and checked once per second, so
                        // a timeout of 3 fires about 3 to 4 seconds after the start.
                        while (isActive) {
                            val currentTime = System.currentTimeMillis() / 1000
                            val elapsedTime = currentTime - startTime
                            if (elapsedTime >= timeoutInSeconds) {
                                request.cancel()
                                break
                            }
                            delay(1000L)
                        }
                    }

                    val token = withContext(request) {
                        FirebaseMessaging.getInstance().deleteToken().await()

                        FirebaseMessaging.getInstance().token.await()
                    }

                    send(app.state.Success(token))
                } catch (e: CancellationException) {
                    send(app.state.Success(null))
                } catch (e: Exception) {
                    send(app.state.Error(e.toString(), -1))
                } finally {
                    job?.cancelAndJoin()
                    // The channel is held open until the collector cancels, so this flow never
                    // completes on its own.
                    awaitClose()
                }
            }

        fun setID(
            context: Context,
            id: String,
            cs: CoroutineScope,
            timeoutInSeconds: Int
        ): Flow<resource> = channelFlow {
            FirebaseAnalytics.getInstance(context).setUserId(id)
            val startTime = System.currentTimeMillis() / 1000
            val job = cs.launchPeriodicAsync(1000L) {
                if (System.currentTimeMillis() / 1000 - startTime >= timeoutInSeconds) {
                    // action is a plain lambda and cannot suspend, so the send runs in a coroutine
                    // launched in the flow's scope. Throwing afterwards stops the periodic loop.
                    launch {
                        send(app.state.Success(null))
                        awaitCancellation()
                    }
                    throw CancellationException()
                }
            }
            awaitClose { job.cancel() }
        }

        private fun CoroutineScope.launchPeriodicAsync(
            repeatMillis: Long,
            action: (Int) -> Unit
        ) = this.async {
            if (repeatMillis > 0) {
                while (isActive) {
                    // The action receives repeatMillis - 1, for example 999 for 1000, and setID
                    // ignores it.
                    action((repeatMillis - 1).toInt())
                    delay(repeatMillis)
                }
            } else {
                // With a zero or negative interval, the action runs once and does not repeat.
                action(0)
            }
        }
    }
}
