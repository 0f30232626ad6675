package com.qualavia.socket.model

/**
 * What a subscription hands its listener: a parsed message, or the error that ended it.
 */
sealed class OutcomeStream

data class OutcomeStreamMessage<T>(val data: T) : OutcomeStream()

data class OutcomeStreamError(val message: String) : OutcomeStream()
