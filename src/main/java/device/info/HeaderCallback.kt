package device.info

import ir.dorravo.internal.log.e_2
import ir.dorravo.utils.NetworkFailureResponseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HeaderCallback(
    private val headerName: String,
    private val logTags: Array<String>,
    private val onHeaderReceived: (String) -> Unit
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Codes 200 through 302 count as success, redirects included; any other code is logged
        // with the tags and dropped.
        if (response.code() !in 200..302) {
            val logEntry = e_2.f.f()
            logEntry.d(*logTags)
            logEntry.d = NetworkFailureResponseException(response.code())
            logEntry.b()
            return
        }
        // onHeaderReceived runs only when the header is present; a missing header is ignored
        // without logging.
        val gaid = response.headers()[headerName]
        if (gaid != null) {
            onHeaderReceived(gaid)
        }
    }

    /**
     * Transport failures are logged the same way, and onHeaderReceived is never called.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        val logEntry = e_2.f.f()
        logEntry.d(*logTags)
        logEntry.d = t
        logEntry.b()
    }
}
