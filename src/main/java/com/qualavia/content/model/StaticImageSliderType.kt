/*
 * Names the four kinds of static banner slide used by StaticContent.bannerType.
 */
package com.qualavia.content.model

enum class StaticImageSliderType {
    DEPOSIT,
    WELCOME,
    SAVING,
    CONVERT
}
