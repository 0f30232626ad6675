/*
 * Resumption frame for the owner's start: each resume stores the result, marks label, and calls
 * start again with this frame as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.qualavia.socket.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StartContinuation(
    private val owner: SocketRepositoryImp,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0
    var savedUrl: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // start is re-entered with null as its argument, not the registrationId that the reload
        // path passes.
        return owner::start.startCoroutineUninterceptedOrReturn(null, this)
    }
}
