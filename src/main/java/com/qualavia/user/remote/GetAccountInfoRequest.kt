/*
 * Suspending wrapper that calls api.getAccountInfo with no arguments and returns its result.
 */
package com.qualavia.user.remote

suspend fun UserApiHelperImp.getAccountInfoRequest(
) = api.getAccountInfo()
