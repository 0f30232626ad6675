/*
 * Holds the session number, stored with a default of -1, next to an in-memory session id and
 * initialization flag.
 */
package session

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.IntStorage

internal class SessionIdProvider(metrixStorage: MetrixStorage) {
    var sessionNumber: Int by IntStorage(metrixStorage, "user_session_number", -1)
    var isInitialized = true

    var sessionId: String = ""
}
