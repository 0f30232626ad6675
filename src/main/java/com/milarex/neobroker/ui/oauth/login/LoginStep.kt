package com.milarex.neobroker.ui.oauth.login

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
