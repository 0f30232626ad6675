package com.milarex.neobroker.ui.collateral.collateralhistory

import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.coroutines.CoroutineScope

/**
 * A null otp or challenge is passed on as is. userRepository must be a UserRepositoryImp, or the
 * cast throws.
 */
private suspend fun CollateralHistoryViewModel.verifyOTP(scope: CoroutineScope, otp: String?, challenge: String?) {
    (userRepository as UserRepositoryImp)
        .importantLoginVerify(
            verifyCode = otp,
            challangeId = challenge
        ).collect(
            CollateralStateCollector(viewModel = this, scope = scope, branch = 2)
        )
}
