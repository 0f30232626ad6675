package com.milarex.neobroker.ui.oauth.login

import android.content.Context
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.Step
import com.qualavia.common.DefaultIfNull
import com.qualavia.network.model.LoginType
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Java serialization also requires Step, SectionType, LoginType and ImportantLoginResponse to be
 * Serializable, or writing this object fails.
 */
@DefaultIfNull
@JsonClass(generateAdapter = true)
data class LoginStep(
    val description: String? = null,
    val title: String? = null,
    val loginType: LoginType,
    val steps: List<Step>? = null,
    val currentStep: Step? = null,
    val sectionType: SectionType,
    val importantLoginResponse: ImportantLoginResponse?
) : Serializable

/**
 * The steps this answer's next phase asks for, titled by the first one, as a normal login's
 * LoginStep; its steps are null when the answer asks for none.
 */
fun ImportantLoginResponse.nextLoginStep(context: Context): LoginStep {
    val steps = phase.next?.getOrNull(0)?.steps
    val first = steps?.firstOrNull()
    return LoginStep(
        first?.getStepTypeDescription(context),
        first?.getStepTypeTitle(context),
        LoginType.NORMAL,
        steps,
        first,
        SectionType.DEFAULT,
        this
    )
}
