package com.milarex.neobroker.ui.oauth.register

import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.coroutines.CoroutineScope

/**
 * Same cast requirement as the verify-code path; suspends until the flow ends, and this collector
 * gets 1.
 */
internal suspend fun CoroutineScope.registerWithEmailAndCollect(
    viewModel: RegisterViewModel,
    email: String,
    fcmId: String?,
    referralId: String,
) {
    (viewModel.userRepository as UserRepositoryImp).registerWithEmail(
        email = email,
        fcmId = fcmId,
        referralId = referralId,
    ).collect(
        RegisterFlowCollector(viewModel, this, 1)
    )
}
