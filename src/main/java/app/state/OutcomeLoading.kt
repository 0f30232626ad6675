/*
 * Singleton Outcome case without payload, distinct from OutcomeIdle and OutcomeEmpty.
 */
package app.state

object OutcomeLoading : Outcome()
