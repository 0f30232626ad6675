package com.milarex.neobroker.ui.profile.deactivateGA

import com.qualavia.user.repository.UserRepositoryImp

/**
 * The cast throws ClassCastException for any other repository type, and collect suspends until the
 * flow completes.
 */
suspend fun DeActivateGAAuthStepsViewModel.`deActiveGoogleAuthenticator`(
    token: String,
) = (userRepository as UserRepositoryImp).deactivateGoogleAuthenticator(
    token
).collect(handleEventCollector(this))
