/*
 * Adapts Retrofit's Callback to plain lambdas. RetrofitCallback sends a successful body to the
 * success handler. It sends non-2xx responses, wrapped with their status code, and transport
 * failures to the failure handler. LoggingRetrofitCallback routes the same failures to a tagged
 * log item instead.
 */
package ir.dorravo.internal.utils.common

import ir.dorravo.internal.log.Logger2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RetrofitCallback(
    private val failureHandler: (Any) -> Unit,
    successHandler: (Any) -> Unit?
) : Callback<Any> {
    private val payload = successHandler

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A successful response with a null body calls neither handler.
            response.body()?.let { payload(it) }
        } else {
            failureHandler(NetworkFailureResponseException(response.code()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        failureHandler(t)
    }
}

// Logs failures with the given tags instead of passing them to a handler
internal class LoggingRetrofitCallback(
    private val logTags: Array<String>,
    private val successHandler: (Any) -> Unit
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // As above, a null body on success is dropped silently.
            response.body()?.let { successHandler(it) }
        } else {
            val logItem = Logger2.logItem()
            logItem.withTag(*logTags)
            logItem.throwable = NetworkFailureResponseException(response.code())
            logItem.log()
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val logItem = Logger2.logItem()
        logItem.withTag(*logTags)
        logItem.throwable = t
        logItem.log()
    }
}
