package com.milarex.neobroker.ui.oauth.register

import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.coroutines.CoroutineScope

/**
 * Same cast requirement as the verify-code path; suspends until the flow ends, and this collector
 * gets 2.
 */
internal suspend fun CoroutineScope.registerWithMobileAndCollect(
    viewModel: RegisterViewModel,
    mobile: String,
    fcmId: String?,
    referralId: String,
) {
    (viewModel.userRepository as UserRepositoryImp).registerWithMobile(
        mobile = mobile,
        fcmId = fcmId,
        referralId = referralId,
    ).collect(
        RegisterFlowCollector(viewModel, this, 2)
    )
}
