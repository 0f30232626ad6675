package com.milarex.neobroker.ui.oauth

import app.state.Result
import com.qualavia.user.repository.ResultMappingCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Sends the field's challenge, entered code and type to the verification API
 * on the IO dispatcher.
 */
internal fun AuthStepViewModel.verifyApiCall(item:VerifyOauthField)=flow<Result> {
    // The code must be non-null here or this throws. flowOn only moves the upstream request to IO.
    userRepository.importantLoginVerifyByEmail(
        item.challenge,
        item.code!!,
        item.type
    ).flowOn(Dispatchers.IO).collect(ResultMappingCollector(this, 1))
}
