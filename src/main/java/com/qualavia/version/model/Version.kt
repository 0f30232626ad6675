/*
 * Holds the version-check reply, which a generated Moshi adapter fills in; every field except
 * webUrl has a default, and the class is Serializable.
 */
package com.qualavia.version.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@DefaultIfNull
data class Version(
    val forceUpdate: Boolean = false,
    val os: String? = null,
    val versionNoStr: String? = null,
    val minOsVersion: Long = 0L,
    val versionNo: Long = 0L,
    val webUrl: String?,
    val features: String? = null,
    val androidUrl: String? = null
) : Serializable
