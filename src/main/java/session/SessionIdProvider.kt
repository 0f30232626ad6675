package session

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.h_2

internal class SessionIdProvider(metrixStorage: MetrixStorage) {
    /**
     * Delegated to metrixStorage under "user_session_number", with -1 passed as the default.
     */
    var sessionNumber: Int by h_2(metrixStorage, "user_session_number", -1)
    var isInitialized = true

    var sessionId: String = ""
}
