/*
 * Sends the email, the optional password and the referral ID to the repository and collects the
 * result with a RegisterFlowCollector tagged 1, separate from 0 (verify code) and 2 (mobile).
 */
package com.milarex.neobroker.ui.oauth.register

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the flow ends, and this collector
 * gets 1.
 */
internal suspend fun CoroutineScope.registerWithEmailAndCollect(
    viewModel: RegisterViewModel,
    email: String,
    password: String?,
    referralId: String?,
) {
    viewModel.userRepository.registerWithEmail(
        email,
        password,
        referralId,
    ).collect(
        RegisterFlowCollector(viewModel, this, 1)
    )
}
