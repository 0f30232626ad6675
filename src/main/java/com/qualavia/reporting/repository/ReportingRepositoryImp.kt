/*
 * Turns each helper call into a cold Flow of Result that emits Loading, then the helper's outcome.
 * Success and Error are emitted again as new instances carrying the same data, exception and
 * errorCode; any other result emits Loading a second time. Nothing runs until collection, and each
 * collection repeats the network call.
 */
package com.qualavia.reporting.repository

import com.qualavia.reporting.model.AssetPNLItem
import com.qualavia.reporting.model.PNLChartData
import com.qualavia.reporting.model.PnLValidation
import com.qualavia.reporting.model.UserPNLData
import com.qualavia.reporting.remote.ReportingApiHelperImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

class ReportingRepositoryImp(private val reportingApiHelper: ReportingApiHelperImp) {

    fun getUserPNL() =
        flow<Result> {
            // Loading goes out before the suspend call, so collectors can show progress while the
            // request is pending.
            emit(Loading)
            when (val user = reportingApiHelper.getUserPNL()) {
                is Success -> {
                    emit(Success(user.data))
                }
                is Error -> emit(Error(user.exception, user.errorCode))
                else -> emit(Loading)
            }
        }

    fun getAssetsPNLList() =
        flow<Result> {
            emit(Loading)
            when (val user = reportingApiHelper.getAssetsPNLList()) {
                is Success -> {
                    emit(Success(user.data))
                }
                is Error -> emit(Error(user.exception, user.errorCode))
                else -> emit(Loading)
            }
        }

    fun getPNLChartsData(
        startDate: String,
        endDate: String
    ) = flow<Result> {

        emit(Loading)
        val response = reportingApiHelper.getPNLChartsData(startDate, endDate)

        // If the result is neither Success nor Error, Loading is emitted again and the flow
        // completes with no final value.
        when (response) {
            is Success -> emit(Success(response.data))
            is Error -> emit(Error(response.exception, response.errorCode))
            else -> emit(Loading)
        }
    }

    /**
     * Unlike the other methods, this one declares Flow<Result> as its return type, and flow infers
     * its element type from that.
     */
    fun checkPNLValidation(): Flow<Result> =
        flow {
            emit(Loading)
            when (val result = reportingApiHelper.checkPNLValidation()) {
                is Success -> {
                    emit(Success(result.data))
                }
                is Error -> {
                    emit(Error(result.exception, result.errorCode))
                }
                else -> emit(Loading)
            }
        }
}
