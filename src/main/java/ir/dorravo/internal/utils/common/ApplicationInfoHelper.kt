/*
 * Reads facts about this app and other packages from the PackageManager of the given context. The
 * lookups for this app fetch its own PackageInfo with no flags and turn a missing package into
 * null. getAppInfo builds an AppInfo from a PackageInfo the caller already holds.
 */
package ir.dorravo.internal.utils.common

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

internal class ApplicationInfoHelper(val context: Context) {
    fun getMinSdkVersion(): Int? =
        context.packageManager?.let { pm ->
            try {
                // Null when there is no package manager, no package info or no application info. A
                // NameNotFoundException also yields null.
                pm.getPackageInfo(context.packageName, 0)?.applicationInfo?.minSdkVersion
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

    fun getTargetSdkVersion(): Int? =
        context.packageManager?.let { pm ->
            try {
                pm.getPackageInfo(context.packageName, 0)?.applicationInfo?.targetSdkVersion
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

    fun getVersionCode(): Long? = context.packageManager.let { pm ->
        try {
            // longVersionCode only exists from API 28, so on API 26 and 27 the NoSuchMethodError
            // fallback reads the int versionCode instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    pm?.getPackageInfo(context.packageName, 0)?.longVersionCode
                } catch (e: NoSuchMethodError) {
                    pm?.getPackageInfo(context.packageName, 0)?.versionCode?.toLong()
                }
            } else {
                pm?.getPackageInfo(context.packageName, 0)?.versionCode?.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Package not found, return null
            null
        }
    }

    fun isFirstInstall(): Boolean = try {
        val currentPackage = context.packageManager.getPackageInfo(context.packageName, NO_FLAGS)
        // Equal first-install and last-update times mean no update since install. A missing
        // package also counts as a first install.
        currentPackage.firstInstallTime == currentPackage.lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        true
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppInfo(info: PackageInfo): AppInfo {
        val packageName = info.packageName
        val version = info.versionName
        val installer = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                // From API 30 the installer comes from getInstallSourceInfo, and older levels use
                // getInstallerPackageName. A null installer or an IllegalArgumentException is
                // reported as "direct", while NameNotFoundException propagates.
                context.packageManager.getInstallSourceInfo(packageName).installingPackageName ?: "direct"
            else
                context.packageManager.getInstallerPackageName(packageName) ?: "direct"
        } catch (e: IllegalArgumentException) {
            "direct"
        }
        val firstInstallTime = info.firstInstallTime
        val lastUpdateTime = info.lastUpdateTime
        // applicationInfo is asserted non-null, so a PackageInfo without one throws
        // NullPointerException here.
        val applicationLabel = context.packageManager.getApplicationLabel(info.applicationInfo!!).toString()
        return AppInfo(packageName, version, installer, firstInstallTime, lastUpdateTime, applicationLabel)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
