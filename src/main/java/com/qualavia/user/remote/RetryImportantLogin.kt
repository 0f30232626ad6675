package com.qualavia.user.remote

import com.qualavia.network.model.LoginType

/**
 * Mode, laps and left are fixed here; callers choose section, step and challenge.
 */
suspend fun UserApiService.retryImportantLogin(section: String, step: String, challenge: String) = retryImportantLogin(
    section = section,
    mode = LoginType.IMPORTANT.toString(),
    laps = 0,
    step = step,
    challenge = challenge,
    left = "true"
)
