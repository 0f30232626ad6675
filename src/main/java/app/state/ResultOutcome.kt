package app.state

/**
 * A repository Result as the Outcome a screen reads; a Success carrying null data becomes
 * OutcomeIdle, as in the state collectors.
 */
fun Result.toOutcome(): Outcome = when (this) {
    is Loading -> OutcomeLoading
    is Success -> data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
    is Error -> OutcomeError(exception, errorCode)
}
