/*
 * Suspending wrapper that calls api.getResetPasswordVerifyEmailCode with no arguments and returns
 * its result.
 */
package com.qualavia.user.remote

suspend fun UserApiHelperImp.getResetPasswordVerifyEmailCodeRequest(
) = api.getResetPasswordVerifyEmailCode()
