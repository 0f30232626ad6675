/*
 * Wraps each helper call in a cold flow that first emits Loading and then one state for the
 * outcome. Nothing is requested until the flow is collected, and each collection sends the request
 * again.
 */
package com.qualavia.invoker.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.invoker.model.AlertFrequencyType
import com.qualavia.invoker.model.AlertOperatorType
import com.qualavia.invoker.remote.InvokerApiHelperImp
import com.qualavia.network.base.BaseRepository
import kotlinx.coroutines.flow.flow

class InvokerImp(private val invokerApiHelperImp: InvokerApiHelperImp) : BaseRepository(invokerApiHelperImp) {

    fun createAlert(symbol: String, threshold: Double, operator: AlertOperatorType, frequencyType: AlertFrequencyType) = flow {
        emit(Loading)
        // Success and Error are re-emitted as new objects built from their fields. Any other
        // result emits Loading a second time, which leaves the collector without a final state.
        when (val result = invokerApiHelperImp.createAlert(symbol, threshold, operator, frequencyType)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }

    /**
     * Follows the same sequence as createAlert to stop one alert by its id.
     */
    fun deleteAlert(id: String) = flow {
        emit(Loading)
        when (val result = invokerApiHelperImp.deleteAlert(id)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }

    fun getAlertList(symbol: String) = flow {
        emit(Loading)
        when (val result = invokerApiHelperImp.getAlertList(symbol)) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }
}
