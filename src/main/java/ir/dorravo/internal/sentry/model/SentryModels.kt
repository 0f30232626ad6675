/*
 * Plain holders for one crash report. SentryCrashModel is the root: contexts groups the sdk, app,
 * os, device and user models, and exceptions carries stack frames.
 */
package ir.dorravo.internal.sentry.model

/*
 * A crash report in Sentry's event form, as SentryCrashReporter builds it: each class holds the
 * values that the reporter gives it, and an empty report has none.
 */

internal class SentryCrashModel(
    val message: String? = null,
    val release: String? = null,
    val modules: ModulesModel? = null,
    val contexts: ContextModel? = null,
    val tags: TagsModel? = null,
    val exceptions: List<ExceptionModel>? = null
)

/**
 * Only the SDK's version string.
 */
internal class ModulesModel(val sdkVersion: String?)

internal class SdkModel(val version: String?, val versionCode: Int?)

/**
 * Identifier and SDK levels default to null when the reporter leaves them out.
 */
internal class AppModel(
    val appName: String?,
    val appVersion: String?,
    val appBuild: Long?,
    val appIdentifier: String? = null,
    val targetSdkVersion: Int? = null,
    val minSdkVersion: Int? = null
)

/**
 * Memory figures are Long and screenDensity is Int, as the reporter supplies them.
 */
internal class DeviceModel(
    val model: String?,
    val modelId: String?,
    val arch: String?,
    val manufacturer: String?,
    val family: String?,
    val brand: String?,
    val memorySize: Long?,
    val freeMemory: Long?,
    val lowMemory: Boolean?,
    val simulator: Boolean?,
    val screenDensity: Int?,
    val screenResolution: String? = null
)

internal class OSModel(val name: String?, val version: String?, val sdkVersion: Int?, val rooted: Boolean?)

internal class UserModel(val id: String?)

/**
 * Every part is nullable, so a report can carry any subset.
 */
internal class ContextModel(
    val sdk: SdkModel?,
    val app: AppModel?,
    val os: OSModel?,
    val device: DeviceModel?,
    val user: UserModel?
)

/**
 * Repeats a few app and OS facts as flat tags.
 */
internal class TagsModel(
    val brand: String?,
    val appIdentifier: String?,
    val targetSdkVersion: Int? = null,
    val minSdkVersion: Int? = null,
    val releaseChannel: String? = null,
    val level: String? = null,
    val osVersion: String? = null,
    val rooted: Boolean? = null
)

/**
 * The stack trace is optional; without it only type and message are sent.
 */
internal class ExceptionModel(val type: String?, val value: String?, val stacktrace: StackTraceModel? = null)

internal class StackTraceModel(val frames: List<FrameModel>)

/**
 * native marks a frame from native code; lineno may be null when unknown.
 */
internal class FrameModel(
    val module: String?,
    val filename: String?,
    val native: Boolean?,
    val function: String?,
    val lineno: Int?
)
