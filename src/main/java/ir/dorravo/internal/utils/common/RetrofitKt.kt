/*
 * Lets a call be enqueued with lambdas. Failures are ignored unless a handler is given.
 */
package ir.dorravo.internal.utils.common

import retrofit2.Call

val onResponseStub: (Any) -> Unit = {}

private val onFailureStub: (Any) -> Unit = {}

fun Call<Any>.enqueue(onSuccess: (Any) -> Unit, onFailure: (Any) -> Unit = onFailureStub) {
    enqueue(RetrofitCallback(onFailure, onSuccess))
}
