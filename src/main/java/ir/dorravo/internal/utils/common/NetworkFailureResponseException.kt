package ir.dorravo.internal.utils.common

/** A server's answer outside 2xx, with its status code. */
internal class NetworkFailureResponseException(val code: Int) : Exception("The server answered $code")
