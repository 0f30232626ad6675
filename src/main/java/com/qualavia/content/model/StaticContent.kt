/*
 * Holds the type, title and subtitle of one static banner slide; the icon has a null default and
 * is marked @Transient, so it is skipped when serialized.
 */
package com.qualavia.content.model

import android.graphics.drawable.Drawable
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class StaticContent(
    val bannerType: StaticImageSliderType,
    @Transient val bannerIcon: Drawable? = null,
    val bannerTitle: String,
    val bannerSubTitle: String
) :
    Serializable
