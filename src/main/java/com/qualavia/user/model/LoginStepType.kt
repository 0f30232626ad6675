/*
 * Enumerates login step kinds; toString returns the type string, which equals each constant's
 * name.
 */
package com.qualavia.user.model

enum class LoginStepType(var type: String) {

    EMAIL_SECRET("EMAIL_SECRET"),
    MOBILE_SECRET("MOBILE_SECRET"),
    GOOGLE_OAUTH("GOOGLE_OAUTH");

    override fun toString(): String {
        return type
    }
}
