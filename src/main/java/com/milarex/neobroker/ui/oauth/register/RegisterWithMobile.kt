/*
 * Sends the mobile string, the optional password and the referral ID to the repository and
 * collects the result with a RegisterFlowCollector tagged 2, separate from 0 (verify code) and 1
 * (email).
 */
package com.milarex.neobroker.ui.oauth.register

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the flow ends, and this collector
 * gets 2.
 */
internal suspend fun CoroutineScope.registerWithMobileAndCollect(
    viewModel: RegisterViewModel,
    mobile: String,
    password: String?,
    referralId: String?,
) {
    viewModel.userRepository.registerWithMobile(
        mobile,
        password,
        referralId,
    ).collect(
        RegisterFlowCollector(viewModel, this, 2)
    )
}
