/*
 * Builds the JSON body for the version-check request from the injected app version name and code
 * plus device OS details. It then sends that body through the inherited remote module's
 * safeApiCall and returns the Result it produces.
 */
package com.qualavia.version.remote

import android.os.Build
import app.state.Result
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.google.gson.JsonObject
import util.toRequestBody
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.roundToInt

class VersionApiHelperImp @Inject constructor(
    private val versionApi: VersionApiService,
    remoteModule: RemoteModule,
    @Named("versionName") private val versionName: String,
    @Named("versionCode") private val versionCode: Int
) : BaseApiHelper(remoteModule) {

    suspend fun checkVersion(): Result {
        val json = JsonObject()
        json.addProperty("os", "ANDROID")
        json.addProperty("versionNoStr", versionName)
        json.addProperty("sdkVersion", Build.VERSION.SDK_INT)
        json.addProperty("versionNo", versionCode)

        // Major OS version taken from the release string, e.g. "8.1.0" -> 8
        val osVersion = Build.VERSION.RELEASE
        val osVersionAsInt: Int = if (osVersion.contains(".")) {
            Build.VERSION.RELEASE.split(".")[0].toInt()
        } else {
            // A release string with no dot, such as "11", is parsed as a number and rounded,
            // giving 11.
            osVersion.toDouble().roundToInt()
        }

        json.addProperty("osVersion", osVersionAsInt)

        // The last dash-separated segment of the version name is sent as the group, so
        // "2.3.1-beta" sends "beta"; with no dash, no group field is added.
        if (versionName.contains("-")) {
            val split = versionName.split("-")
            json.addProperty("group", split[split.size - 1])
        }

        return remoteModule.safeApiCall(
            call = {
                versionApi.checkVersion(json.toRequestBody())
            })
    }
}
