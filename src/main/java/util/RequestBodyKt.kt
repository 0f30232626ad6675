package util

import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The object as compact JSON, in an application/json request body.
 */
fun JsonObject.toRequestBody(): RequestBody =
    toString().toRequestBody("application/json".toMediaType())

fun JsonObject.toPayload(): RequestBody = toRequestBody()
