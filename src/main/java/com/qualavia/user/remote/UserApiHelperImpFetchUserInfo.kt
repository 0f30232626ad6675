/*
 * Forwards to UserApiService.getUserInfo with no arguments and returns its result unchanged.
 */
package com.qualavia.user.remote

internal suspend fun fetchUserInfo(userApi: UserApiService) = userApi.getUserInfo()
