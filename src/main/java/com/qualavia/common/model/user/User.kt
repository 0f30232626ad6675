/*
 * Holds a user account record decoded from JSON and derives display strings from it. It picks
 * which contact to show first and second, masks the mobile and email with "--" when they are
 * absent, and checks status flags. Display choices put the mobile number first. The email takes
 * second place only when a mobile exists; otherwise the email becomes the primary name.
 */
package com.qualavia.common.model.user

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import z2.MaskingRules.Companion.maskEmail
import z2.MaskingRules.Companion.maskNumber
import z2.UserStatus.Companion.hasStatus
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class User(
    val id: Long,
    val isLoginTwoStep: Boolean = false,
    val mobile: String? = null,
    val emailNormalize: String? = null,
    val referralLevel: String? = null,
    val refId: String? = null,
    val status: Int? = null,
    val email: String? = null,
    val passwordChangedAt: String? = null,
    val profile: Profile? = null
) : Serializable {
    /**
     * Returns the email as a secondary line only when a mobile is shown first. With no mobile, the
     * email is already the primary name, so null keeps it from appearing twice.
     */
    val showSecondName: String?
        get() {
            if (mobile != null) {
                return email
            }
            return null
        }

    var shownName: String
        get() {
            // Falls back to an empty string, not null, when neither contact exists.
            return if (mobile != null) mobile
            else if (email != null) email
            else ""
        }
        set(value) {}

    var maskMobile: String
        get() =
            if (mobile != null) mobile.maskNumber()
            else "--"
        set(value) {
            mobile?.maskNumber()
        }
    var maskEmail: String
        get() = if (email != null) email.maskEmail()
        else "--"
        set(value) {
            email?.maskEmail()
        }

    var shownSecondMaskName: String
        get() {
            // Mirrors shownMaskName. With both contacts set, the masked mobile comes first and the
            // masked email second. With no mobile, the masked email comes first and the second
            // line is "--".
            return if (mobile != null) maskEmail
            else maskMobile
        }
        set(value) {}

    var shownMaskName: String
        get() {
            return if (mobile != null) maskMobile
            else maskEmail
        }
        set(value) {}


    val emailWithoutDomain: String?
        get() = email?.let {
            // Without "@" the result is null rather than the whole string. For example, "a@b"
            // gives "a", and "@b" gives an empty string.
            if (it.contains("@")) {
                it.split("@")[0]
            } else null
        }


    // Status is a bit set; a missing status counts as 1.
    fun userHasGoogleAuthenticator(): Boolean {
        return (this.status ?: 1).hasStatus(16)
    }

    fun userHasMobile(): Boolean {
        return (this.status ?: 1).hasStatus(2)
    }

    /**
     * Unlike mobile, email presence is judged from the field itself, not from the status flags.
     */
    fun userHasEmail(): Boolean {
        return email != null
    }

    fun userHasPassword(): Boolean {
        return passwordChangedAt != null
    }

    fun userSejamKYCIsOK(): Boolean {
        return (this.status ?: 1).hasStatus(32)
    }

    var emailWithPlaceHolder: String
        get() = email ?: "--"
        set(value) {}

    var mobileWithPlaceHolder: String
        get() = mobile ?: "--"
        set(value) {}

}
