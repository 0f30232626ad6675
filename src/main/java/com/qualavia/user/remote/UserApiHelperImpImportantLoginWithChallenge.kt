/*
 * Calls importantLogin with the IMPORTANT type and passes section, stage, step and challenge
 * through unchanged, nulls included.
 */
package com.qualavia.user.remote

import com.qualavia.network.model.LoginType

internal suspend fun importantLoginWithChallenge(
    userApi: UserApiService,
    section: String?,
    stage: Int?,
    step: String?,
    challenge: String?,
) = userApi.importantLogin(section, LoginType.IMPORTANT.toString(), stage, step, challenge)
