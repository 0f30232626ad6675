/*
 * Suspending wrapper that calls api.generateGAQR with no arguments and returns its result.
 */
package com.qualavia.user.remote

suspend fun UserApiHelperImp.generateGAQRRequest() =
    api.generateGAQR()
