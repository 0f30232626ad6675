/*
 * Sends a register step type, code and challenge to the repository's verify call, and suspends
 * while RegisterFlowCollector, tagged 0, collects the returned flow until it ends.
 */
package com.milarex.neobroker.ui.oauth.register

import com.qualavia.user.model.RegisterStepType
import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.registerByVerifyCodeAndCollect(
    viewModel: RegisterViewModel,
    loginStepType: RegisterStepType,
    code: String,
    challenge: String,
) {
    (viewModel.userRepository as UserRepositoryImp).importantRegisterVerifyV2(
        loginStepType,
        code,
        challenge
    ).collect(
        RegisterFlowCollector(viewModel, this, 0)
    )
}
