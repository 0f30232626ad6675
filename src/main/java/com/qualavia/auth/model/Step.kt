/*
 * Wraps one authentication step parsed by Moshi and maps its raw type string to a stage index, a
 * field name and screen texts. Every mapping compares type with StepType.toString(), so the enum's
 * stored string decides the branch, not the constant's name. A string that matches no constant
 * falls to each mapping's else branch.
 */
package com.qualavia.auth.model

import com.qualavia.R
import android.content.Context
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Step(val actions: List<Action>? = null, val type: String) : Serializable {
    /**
     * Orders steps as email 0, password 1, mobile 2 and authenticator 3. An unknown type also
     * yields 0, the same slot as email.
     */
    val fieldStageIndex: Int
        get() =
            when {
                this.type == StepType.EMAIL_VERIFY.toString() || this.type == StepType.EMAIL_OTP.toString() -> 0
                this.type == StepType.MOBILE_VERIFY.toString() || this.type == StepType.MOBILE_OTP.toString() -> 2
                // StepType.GOOGLE_OTP.toString() is "GOOGLE_VERIFY", so a step typed
                // "GOOGLE_VERIFY" lands here and one typed "GOOGLE_OTP" falls to else.
                this.type == StepType.GOOGLE_OTP.toString() -> 3
                this.type == StepType.PASSWORD.toString() -> 1
                else -> 0
            }

    /**
     * An unknown type yields an empty string rather than null.
     */
    val serverFieldName: String
        get() =
            when {
                this.type == StepType.EMAIL_VERIFY.toString() || this.type == StepType.EMAIL_OTP.toString() -> "email"
                this.type == StepType.MOBILE_VERIFY.toString() || this.type == StepType.MOBILE_OTP.toString() -> "mobile"
                this.type == StepType.GOOGLE_OTP.toString() -> "google_authenticator"
                this.type == StepType.PASSWORD.toString() -> "password"
                else -> ""
            }

    /**
     * An unknown type gets the authenticator title.
     */
    fun getStepTypeTitle(context: Context): String =
        when {
            this.type == StepType.EMAIL_VERIFY.toString() || this.type == StepType.EMAIL_OTP.toString() -> context.getString(
                    R.string.titleEmail)
            this.type == StepType.MOBILE_VERIFY.toString() || this.type == StepType.MOBILE_OTP.toString() -> context.getString(
                    R.string.titlePhone)
            this.type == StepType.GOOGLE_OTP.toString() -> context.getString(R.string.titleAuthenticator)
            this.type == StepType.PASSWORD.toString() -> context.getString(R.string.titlePassword)
            else -> context.getString(R.string.titleAuthenticator)
        }

    /**
     * Email and mobile steps return their title strings here, unlike StepType.getDescription. An
     * unknown type gets the authenticator digit-code text.
     */
    fun getStepTypeDescription(context: Context): String =
        when {
            this.type == StepType.EMAIL_VERIFY.toString() || this.type == StepType.EMAIL_OTP.toString() -> context.getString(
                    R.string.titleEmail)
            this.type == StepType.MOBILE_VERIFY.toString() || this.type == StepType.MOBILE_OTP.toString() -> context.getString(
                    R.string.titlePhone)
            this.type == StepType.GOOGLE_OTP.toString() -> context.getString(R.string.ta_digit_code_authenticator)
            this.type == StepType.PASSWORD.toString() -> context.getString(R.string.titlePassword)
            else -> context.getString(R.string.ta_digit_code_authenticator)
        }
}
