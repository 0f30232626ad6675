/*
 * Reads the device's Settings.Secure ANDROID_ID through the holder's context and returns it after
 * passing it through StringHelper.normalize.
 */
package ir.dorravo.device.info

import android.provider.Settings
import ir.dorravo.network2.DeviceIdentifierProvider
import util.StringHelper

/**
 * Retrieves the Android ID
 */
internal class AndroidIdProvider(private val holder: DeviceIdentifierProvider) : () -> String? {

    override fun invoke(): String? {
        val androidId = Settings.Secure.getString(holder.context.contentResolver, Settings.Secure.ANDROID_ID)
        return StringHelper.normalize(androidId)
    }
}
