package ir.dorravo.internal.utils.common

import android.content.Context
import android.os.Build
import java.io.File

/** The device's facts that a crash report tells. */
internal class DeviceInfoHelper(val context: Context) {
    /** The model's first word, as a family: "Pixel" of "Pixel 7". */
    fun getDeviceFamily(): String? = Build.MODEL?.trim()?.split(' ')?.firstOrNull()

    companion object {
        fun getArchitecture(): String? = Build.SUPPORTED_ABIS.firstOrNull()

        /** A su binary in one of the usual places marks the device as rooted. */
        fun isRooted(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }

        fun isEmulator(): Boolean =
            Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") || Build.PRODUCT.contains("sdk")
    }
}
