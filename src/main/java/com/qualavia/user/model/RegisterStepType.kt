/*
 * Enumerates registration step kinds; toString returns the type string, which equals each
 * constant's name.
 */
package com.qualavia.user.model

enum class RegisterStepType(var type: String) {

    EMAIL_OTP("EMAIL_OTP"),
    MOBILE_OTP("MOBILE_OTP"),
    GOOGLE_OAUTH("GOOGLE_OAUTH");


    override fun toString(): String {
        return type
    }
}
