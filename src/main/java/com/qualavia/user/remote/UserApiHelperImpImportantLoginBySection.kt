/*
 * Calls importantLogin with the given section, the IMPORTANT login type and two fixed zero
 * arguments.
 */
package com.qualavia.user.remote

import com.qualavia.network.model.LoginType

internal suspend fun importantLoginBySection(userApi: UserApiService, section: String) =
    userApi.importantLogin(section, LoginType.IMPORTANT.toString(), 0, 0)
