/*
 * Forwards to UserApiService.getUser with no arguments and returns its result unchanged.
 */
package com.qualavia.user.remote

internal suspend fun fetchUser(userApi: UserApiService) = userApi.getUser()
