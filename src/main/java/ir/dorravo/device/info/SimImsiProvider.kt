/*
 * Reads the SIM IMSI through reflection on system classes, with no permission check, and returns
 * null on any failure.
 */
package ir.dorravo.device.info

import ir.dorravo.network2.TelephonyManagerHolder

internal class SimImsiProvider(private val holder: TelephonyManagerHolder) : () -> String? {
    override fun invoke(): String? {
        return try {
            val classLoader = holder.context.classLoader
            val systemProperties = classLoader.loadClass("android.os.SystemProperties")
            val telephonyProperties = classLoader.loadClass("android.telephony.TelephonyProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            // get(null) reads a static field; the cast to String fails if the field holds another
            // type.
            val id = telephonyProperties.getDeclaredField("PROPERTY_IMSI").get(null) as String
            // For a static method, Method.invoke ignores the receiver, so passing the Class object
            // here has no effect.
            getMethod.invoke(systemProperties, id) as String
        } catch (ignored: Throwable) {
            null
        }
    }
}
