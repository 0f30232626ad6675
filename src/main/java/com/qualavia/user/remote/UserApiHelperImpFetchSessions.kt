/*
 * Forwards to UserApiService.getSessions with no arguments and returns its result unchanged.
 */
package com.qualavia.user.remote

internal suspend fun fetchSessions(userApi: UserApiService) = userApi.getSessions()
