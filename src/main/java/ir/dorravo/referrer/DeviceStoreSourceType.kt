package ir.dorravo.referrer

/** The store a referrer was read from. */
internal enum class DeviceStoreSourceType {
    CAFEBAZAAR
}
