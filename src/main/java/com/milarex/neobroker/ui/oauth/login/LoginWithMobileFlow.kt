/*
 * Suspends while a mobile login with trimmed credentials runs through the repository, sending each
 * emitted value to LoginStateCollector2 with 1.
 */
package com.milarex.neobroker.ui.oauth.login

import com.qualavia.user.repository.UserRepositoryImp

suspend fun loginWithMobileFlow(
    viewModel: LoginViewModel,
    mobile: String,
    password: String,
    fcmId: String?
) {
    (viewModel.userRepository as UserRepositoryImp).loginWithMobile(
        mobile.trim(),
        password.trim(),
        fcmId
    ).collect(LoginStateCollector2(viewModel, 1))
}
