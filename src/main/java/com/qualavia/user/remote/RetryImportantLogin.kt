package com.qualavia.user.remote

import com.qualavia.network.model.LoginType

/**
 * Type, stage and retry are fixed here; callers choose section, step and challenge.
 */
suspend fun UserApiService.retryImportantLogin(section: String, step: String, challenge: String) = retryImportantLogin(
    section = section,
    type = LoginType.IMPORTANT.toString(),
    stage = 0,
    step = step,
    challenge = challenge,
    retry = "true"
)
