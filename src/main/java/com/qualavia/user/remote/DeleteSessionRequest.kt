/*
 * Suspending wrapper that passes the session id unchanged to api.deleteSession and returns its
 * result.
 */
package com.qualavia.user.remote

suspend fun UserApiHelperImp.deleteSessionRequest(
    id: String
) = api.deleteSession(id)
