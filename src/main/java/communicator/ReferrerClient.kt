package communicator

import android.os.Bundle
import ir.dorravo.internal.utils.common.TimeSpan

/** A way of asking the store for the install referrer (a bound service or broadcasts). */
internal interface ReferrerClient {
    fun requestReferrerBundle(): Bundle?

    fun reportInstallTime(installTime: TimeSpan)
}
