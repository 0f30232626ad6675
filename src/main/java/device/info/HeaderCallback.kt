/*
 * Reads one named response header from a Retrofit call and passes its value to a callback. Status
 * codes outside the accepted range and transport failures are logged under the given tags instead.
 */
package device.info

import ir.dorravo.internal.log.Logger2
import ir.dorravo.internal.utils.common.NetworkFailureResponseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HeaderCallback(
    private val headerName: String,
    private val logTags: Array<String>,
    private val onHeaderReceived: (String) -> Unit
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Any code outside 200 through 302 inclusive is logged as a
        // NetworkFailureResponseException and the header is not read; for example, 302 passes but
        // 304 does not.
        if (response.code() !in 200..302) {
            val logEntry = Logger2.logItem()
            logEntry.withTag(*logTags)
            logEntry.throwable = NetworkFailureResponseException(response.code())
            logEntry.log()
            return
        }
        // A missing header gives null, and the callback is then not invoked.
        val gaid = response.headers()[headerName]
        if (gaid != null) {
            onHeaderReceived(gaid)
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val logEntry = Logger2.logItem()
        logEntry.withTag(*logTags)
        logEntry.throwable = t
        logEntry.log()
    }
}
