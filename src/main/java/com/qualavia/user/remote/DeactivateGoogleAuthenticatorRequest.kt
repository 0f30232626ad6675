/*
 * Suspending wrapper that passes the token unchanged to api.deactivateGoogleAuthenticator and
 * returns its result.
 */
package com.qualavia.user.remote

suspend fun UserApiHelperImp.deactivateGoogleAuthenticatorRequest(
    token: String
) = api.deactivateGoogleAuthenticator(token)
