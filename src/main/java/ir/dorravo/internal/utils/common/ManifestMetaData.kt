/*
 * Loads this app's manifest meta-data bundle once at construction and offers typed reads from it.
 * If the package manager or package lookup is missing, metaData stays null. Reads then fall back
 * to null or the given default.
 */
package ir.dorravo.internal.utils.common

import android.content.pm.PackageManager
import android.os.Bundle
import java.util.Locale

/**
 * Custom implementation to decode ApplicationInfo's MetaData
 */
internal class ManifestMetaData(applicationInfoHelper: ApplicationInfoHelper) {
    val metaData: Bundle?

    init {
        val ctx = applicationInfoHelper.context
        metaData = ctx.packageManager?.let { pm ->
            try {
                pm.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)?.metaData
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
    }

    /**
     * Blank or missing values come back as null, so callers need only one check.
     */
    fun getMetaDataString(key: String) = metaData?.getString(key, null).let {
        if (it.isNullOrBlank())
            null
        else
            it
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val exc = RuntimeException("Invalid value for key '$key' in manifest, should be either 'true' or 'false'")

        // A missing key or bundle yields the default. A present value must be a Boolean, an
        // accepted string or the Int 0 or 1, otherwise the prepared exception is thrown. Strings
        // are lowercased first, so "Yes" gives true.
        val value = metaData?.get(key) ?: return defaultValue

        return when (value) {
            is Boolean -> value
            is String -> when (value.lowercase(Locale.getDefault())) {
                "true", "yes", "1" -> true
                "false", "no", "0" -> false
                else -> throw exc
            }
            is Int -> when (value) {
                1 -> true
                0 -> false
                else -> throw exc
            }
            else -> throw exc
        }
    }
}
