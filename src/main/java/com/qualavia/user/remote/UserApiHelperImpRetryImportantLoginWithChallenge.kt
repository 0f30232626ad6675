package com.qualavia.user.remote

import com.qualavia.network.model.LoginType

/**
 * retry is always the string "true", not a Boolean; step and challenge may be null.
 */
internal suspend fun retryImportantLoginWithChallenge(
    userApi: UserApiService,
    section: String,
    step: String?,
    challenge: String?,
) = userApi.retryImportantLogin(
    section = section,
    type = LoginType.IMPORTANT.toString(),
    step = step,
    challenge = challenge,
    retry = "true",
)
