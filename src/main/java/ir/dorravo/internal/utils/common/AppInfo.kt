package ir.dorravo.internal.utils.common

/**
 * AppInfo entity used to store required info of an app.
 */
internal class AppInfo(
    val packageName: String?,
    val version: String? = null,
    val installer: String? = null,
    val firstInstallTime: Long? = null,
    val lastUpdateTime: Long? = null,
    val appLabel: String? = null
)
