/*
 * Wraps four calls on the injected KYC API helper as cold flows for the repository interface.
 * Nothing runs until a flow is collected. Each flow then emits Loading, makes its one helper call
 * and re-emits the result: Success with the same data, Error with the exception and error code,
 * and anything else as Loading again. flowOn runs this work on the IO dispatcher.
 */
package com.qualavia.kyc.repository

import com.qualavia.kyc.remote.KYCApiHelperImp
import com.qualavia.network.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The same helper instance is given to BaseRepository and kept here for the four calls.
 */
class KYCRepositoryImp @Inject constructor(
    private val kycApiHelper: KYCApiHelperImp
) : BaseRepository(kycApiHelper), KycRepository {


    override fun kycPromotion(type: String, eventType: String) = flow {
        // Emitted before the request so that a collector sees exactly two states per collection
        // unless the helper call throws.
        emit(app.state.Loading)
        val reqPromotion = kycApiHelper.kycPromotion(type, eventType)
        // A result that is neither Success nor Error ends the flow on a second Loading with no
        // final state.
        when (reqPromotion) {
            is app.state.Success -> emit(app.state.Success(reqPromotion.data))
            is app.state.Error -> emit(app.state.Error(reqPromotion.exception, reqPromotion.errorCode))
            else -> emit(app.state.Loading)
        }
    }.flowOn(Dispatchers.IO)

    override fun kycSejamApproveInfo(challenge: String) = flow {
        emit(app.state.Loading)
        val reqApproveInfo = kycApiHelper.kycSejamApproveInfo(challenge)
        when (reqApproveInfo) {
            is app.state.Success -> emit(app.state.Success(reqApproveInfo.data))
            is app.state.Error -> emit(app.state.Error(reqApproveInfo.exception, reqApproveInfo.errorCode))
            else -> emit(app.state.Loading)
        }
    }.flowOn(Dispatchers.IO)

    override fun kycSejamRequestOtp(nationalCode: String) = flow {
        emit(app.state.Loading)
        val requestOtp = kycApiHelper.kycSejamRequestOtp(nationalCode)
        when (requestOtp) {
            is app.state.Success -> emit(app.state.Success(requestOtp.data))
            is app.state.Error -> emit(app.state.Error(requestOtp.exception, requestOtp.errorCode))
            else -> emit(app.state.Loading)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Both the code and the challenge go to the helper unchanged.
     */
    override fun kycSejamVerifyOtp(code: String, challenge: String) = flow {
        emit(app.state.Loading)
        val reqVerify = kycApiHelper.kycSejamVerifyOtp(code, challenge)
        when (reqVerify) {
            is app.state.Success -> emit(app.state.Success(reqVerify.data))
            is app.state.Error -> emit(app.state.Error(reqVerify.exception, reqVerify.errorCode))
            else -> emit(app.state.Loading)
        }
    }.flowOn(Dispatchers.IO)

}
