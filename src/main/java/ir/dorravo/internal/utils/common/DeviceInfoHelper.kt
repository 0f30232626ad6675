package ir.dorravo.internal.utils.common

/** Handed to [ir.dorravo.network2.TelephonyInfoHelper], which keeps it without calling it. */
internal class DeviceInfoHelper
