/*
 * Builds a crash event from a throwable together with app, device, OS, user and tag data, then
 * posts it as JSON through the network courier's Sentry API without waiting for the reply. Device
 * memory comes from the shared data provider's lazily cached snapshot. If an exception escapes at
 * any point while the event is assembled, an empty event is sent instead. The cause chain becomes
 * a list of exception models with their stack frames.
 */
package ir.dorravo.internal.crash

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import ir.dorravo.internal.SdkConfig
import ir.dorravo.internal.sentry.model.AppModel
import ir.dorravo.internal.sentry.model.ContextModel
import ir.dorravo.internal.sentry.model.DeviceModel
import ir.dorravo.internal.sentry.model.ExceptionModel
import ir.dorravo.internal.sentry.model.FrameModel
import ir.dorravo.internal.sentry.model.ModulesModel
import ir.dorravo.internal.sentry.model.OSModel
import ir.dorravo.internal.sentry.model.SdkModel
import ir.dorravo.internal.sentry.model.SentryCrashModel
import ir.dorravo.internal.sentry.model.StackTraceModel
import ir.dorravo.internal.sentry.model.TagsModel
import ir.dorravo.internal.sentry.model.UserModel
import ir.dorravo.internal.utils.common.AdIdProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.LoggingRetrofitCallback
import java.util.Locale
import network.NetworkCourier
import utils.toSafeStringOrNull

internal class SentryCrashReporter(
    val context: Context,
    val networkCourier: NetworkCourier,
    val applicationInfoHelper: ApplicationInfoHelper,
    val deviceInfoHelper: DeviceInfoHelper,
    val advertisingInfoProvider: AdIdProvider,
    val reportDataProvider: ReportDataProvider,
    val config: SdkConfig
) {

    /**
     * Assembles the event first and only then sends it, so a send happens even when assembly
     * fails.
     */
    fun reportCrash(throwable: Throwable) {
        val crashModel = try {
            // Uses the throwable's own message, falls back to its cause's message, and uses an
            // empty string when both are null.
            val errMessage = throwable.message ?: throwable.cause?.message ?: ""
            val sdkVersion = "1.5.1"
            val modules = ModulesModel(sdkVersion)
            val sdk = SdkModel(sdkVersion, 100500199)

            val appName = context.applicationContext.applicationInfo.name
            val appContext = applicationInfoHelper.context
            val packageManager: PackageManager? = appContext.packageManager
            // The version name stays null when there is no package manager or when the package
            // lookup throws NameNotFoundException.
            val versionName = if (packageManager != null) {
                try {
                    packageManager.getPackageInfo(appContext.packageName, 0)?.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
            } else {
                null
            }
            val app = AppModel(
                appName,
                versionName,
                applicationInfoHelper.getVersionCode(),
                appIdentifier = context.applicationContext.packageName,
                targetSdkVersion = applicationInfoHelper.getTargetSdkVersion(),
                minSdkVersion = applicationInfoHelper.getMinSdkVersion()
            )

            val deviceFamily = deviceInfoHelper.getDeviceFamily()
            val model = Build.MODEL.toSafeStringOrNull()
            // Upper-casing with the English locale keeps the result the same on devices whose
            // default locale changes letter mapping, such as Turkish.
            val modelId = Build.MODEL.toSafeStringOrNull()?.uppercase(Locale.ENGLISH)
            val architecture = DeviceInfoHelper.getArchitecture()
            val manufacturer = Build.MANUFACTURER.toSafeStringOrNull()
            val brand = Build.BRAND.toSafeStringOrNull()
            // The first read triggers the lazy memory query, and the next two reads reuse that
            // same snapshot; a null snapshot leaves all three values null.
            val totalMemory = reportDataProvider.memoryInfo.value?.totalMem
            val freeMemory = reportDataProvider.memoryInfo.value?.availMem
            val lowMemory = reportDataProvider.memoryInfo.value?.lowMemory
            val isSimulator = DeviceInfoHelper.isEmulator()
            // Screen density is optional; any failure leaves it empty
            val densityDpi: Int? = try {
                deviceInfoHelper.context.resources.displayMetrics.densityDpi
            } catch (e: Throwable) {
                null
            }
            val screenSize = Point()
            // Unlike the density lookup, this read is not wrapped in its own try, so a failure
            // here falls to the outer catch and produces the empty event.
            val displayMetrics = reportDataProvider.deviceInfoHelper.context.resources.displayMetrics
            screenSize.set(displayMetrics.widthPixels, displayMetrics.heightPixels)
            // Formats the size as width times height with an asterisk, for example a 1080 by 2340
            // screen becomes "1080*2340".
            val display = "${screenSize.x}*${screenSize.y}"
            val device = DeviceModel(
                model,
                modelId,
                architecture,
                manufacturer,
                deviceFamily,
                brand,
                totalMemory,
                freeMemory,
                lowMemory,
                isSimulator,
                densityDpi,
                screenResolution = display
            )

            val osVersion = Build.VERSION.RELEASE.toSafeStringOrNull()
            val os = OSModel(
                "Android",
                osVersion,
                Build.VERSION.SDK_INT,
                DeviceInfoHelper.isRooted()
            )
            // The user is identified only by the advertising id, which is null when no advertising
            // info is available.
            val user = UserModel(advertisingInfoProvider.advertisingInfo?.advertisingId)
            val contextModel = ContextModel(sdk, app, os, device, user)

            val tags = TagsModel(
                Build.BRAND.toSafeStringOrNull(),
                context.applicationContext.packageName,
                targetSdkVersion = applicationInfoHelper.getTargetSdkVersion(),
                minSdkVersion = applicationInfoHelper.getMinSdkVersion(),
                releaseChannel = ReleaseChannel.STABLE.toString(),
                level = "error",
                osVersion = Build.VERSION.RELEASE.toSafeStringOrNull(),
                rooted = DeviceInfoHelper.isRooted()
            )
            val exceptions = throwable.toExceptionModels()
            SentryCrashModel(
                errMessage, sdkVersion, modules, contextModel, tags, exceptions = exceptions
            )
        } catch (e: Exception) {
            // Only Exception subclasses are caught here, so an Error thrown during assembly
            // propagates out of reportCrash and nothing is sent.
            SentryCrashModel()
        }

        // The auth header carries the key taken from the SDK configuration, and the body is sent
        // as JSON.
        val headers = mapOf(
            "X-Sentry-Auth" to "Sentry sentry_version=6,sentry_client=sentry-java/1.7.5,sentry_key=${config.config.sentryDSN}",
            "Content-Type" to "application/json"
        )
        // The call is enqueued asynchronously, and the callback's empty lambda means the reply is
        // not used beyond what the logging callback does.
        networkCourier.sentryApi.sendCrashReport(headers, crashModel)
            .enqueue(LoggingRetrofitCallback(arrayOf<String>()) { })
    }

    companion object {
        /**
         * Turns the throwable and its causes into models in chain order, with the outermost
         * throwable first.
         */
        fun Throwable.toExceptionModels(): ArrayList<ExceptionModel> {
            val t = this
            val exceptions = ArrayList<Throwable>()
            exceptions.add(t)
            var tempEx: Throwable? = t
            // Collect at most five throwables along the cause chain
            while (tempEx?.cause != null) {
                if (exceptions.size < 5) {
                    exceptions += tempEx.cause!!
                    tempEx = tempEx.cause
                } else {
                    tempEx = null
                }
            }
            val models = exceptions.map {
                // The canonical name is null for anonymous and local classes, so the type can be
                // null.
                val eType = it.javaClass.canonicalName
                val eMessage = it.message
                // Frames follow the order of getStackTrace, where the innermost call comes first;
                // each frame keeps the method name, line number and native flag.
                val frames = it.stackTrace.toList()
                    .map { stackTrace ->
                        FrameModel(stackTrace.className, stackTrace.className, stackTrace.isNativeMethod, stackTrace.methodName, stackTrace.lineNumber)
                    }
                ExceptionModel(
                    eType, eMessage, stacktrace = StackTraceModel(frames)
                )
            }
            // Copies the mapped list into an ArrayList to match the declared return type.
            return ArrayList(models)
        }
    }
}
