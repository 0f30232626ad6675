package com.qualavia.user.repository

import kotlinx.coroutines.flow.flow

internal fun UserRepositoryImp.currentUserFlow() = flow {
    // Completes empty if userStateModule or its state is null.
    userStateModule?.let { module ->
        module.state?.let { state ->
            // The state never completes, so this collects for the lifetime of the flow
            state.collect { value -> emit(value) }
        }
    }
}
