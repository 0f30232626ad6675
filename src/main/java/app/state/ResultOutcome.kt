package app.state

/**
 * The screen state for a repository result, as the state collectors map it: a success without
 * data is idle.
 */
fun Result.toOutcome(): Outcome = when (this) {
    is Loading -> OutcomeLoading
    is Success -> data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
    is Error -> OutcomeError(exception, errorCode, innerResponseCode)
}
