/*
 * Sends the FCM id to updateFCMId as a JSON body under the "deviceId" key.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.updateFCMId(fcmId: String) = updateFCMId(
    JsonObject()
        .apply { addProperty("deviceId", fcmId) }
        .toPayload()
)
