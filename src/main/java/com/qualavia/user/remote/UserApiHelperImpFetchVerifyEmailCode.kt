/*
 * Forwards to UserApiService.getVerifyEmailCode with no arguments and returns its result
 * unchanged.
 */
package com.qualavia.user.remote

internal suspend fun fetchVerifyEmailCode(userApi: UserApiService) = userApi.getVerifyEmailCode()
