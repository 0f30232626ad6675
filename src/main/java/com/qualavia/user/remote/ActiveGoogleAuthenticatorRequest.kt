/*
 * Suspending wrapper that passes the token unchanged to api.activeGoogleAuthenticator and returns
 * its result.
 */
package com.qualavia.user.remote

suspend fun UserApiHelperImp.activeGoogleAuthenticatorRequest(
    token: String
) = api.activeGoogleAuthenticator(token)
