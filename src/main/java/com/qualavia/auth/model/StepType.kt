/*
 * Lists the authentication step kinds, each holding the string that toString returns and that Step
 * compares its type against.
 */
package com.qualavia.auth.model

import com.qualavia.R
import android.content.Context
import java.io.Serializable

/**
 * type is a var, so reassigning it changes toString and so changes which Step types match this
 * constant.
 */
enum class StepType(var type: String) : Serializable {
    EMAIL_VERIFY("EMAIL_VERIFY"),
    EMAIL_OTP("EMAIL_OTP"),
    MOBILE_VERIFY("MOBILE_VERIFY"),
    MOBILE_OTP("MOBILE_OTP"),
    /**
     * The stored string differs from the constant name, so this constant prints as GOOGLE_VERIFY.
     */
    GOOGLE_OTP("GOOGLE_VERIFY"),
    PASSWORD("PASSWORD");

    override fun toString(): String = this.type

    /**
     * The when covers all six constants without else, so adding a constant needs a branch here and
     * in getDescription.
     */
    fun getTitle(context: Context): String =
        when (this) {
            EMAIL_OTP,
            EMAIL_VERIFY -> context.getString(R.string.titleEmail)
            GOOGLE_OTP -> context.getString(R.string.titleAuthenticator)
            MOBILE_OTP,
            MOBILE_VERIFY -> context.getString(R.string.titlePhone)
            PASSWORD -> context.getString(R.string.titlePassword)
        }

    fun getDescription(context: Context): String =
        when (this) {
            EMAIL_OTP,
            EMAIL_VERIFY -> context.getString(R.string.enterDescription)
            GOOGLE_OTP -> context.getString(R.string.ta_digit_code_authenticator)
            MOBILE_OTP,
            MOBILE_VERIFY -> context.getString(R.string.enterDescriptionMobile)
            PASSWORD -> context.getString(R.string.emptyListMessage)
        }
}
