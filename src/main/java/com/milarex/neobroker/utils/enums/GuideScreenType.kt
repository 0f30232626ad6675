/*
 * Guide screen kinds whose toString returns the stored type string.
 */
package com.milarex.neobroker.utils.enums

enum class GuideScreenType(var type: String) {
    REFERRAL("REFERRAL"),
    COLLATERAL("COLLATERAL");

    override fun toString(): String {
        return type
    }
}
