/*
 * Enumerates twelve kinds of info stamp, each paired with the short stampName string it carries.
 */
package ir.dorravo.device.info

internal enum class InfoStamp(
    val stampName: String
) {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes any ordinal-based
     * value.
     */
    ACQUISITION_INFO_STAMP("acquisition"),
    APP_INFO_STAMP("app"),
    REFERRER_INFO_STAMP("referrer"),
    LOCATION_INFO_STAMP("location"),
    CONNECTION_INFO_STAMP("connection"),
    DEVICE_INFO_STAMP("device"),
    SIM_INFO_STAMP("sim"),
    USER_INFO_STAMP("user"),
    SYSTEM_ATTRIBUTES_STAMP("systemAttr"),
    USER_GLOBAL_ATTRIBUTES_STAMP("userAttr"),
    REFERRERS_LIST_STAMP("referrers"),
    CONFIG_STAMP("config")
}
