/*
 * Data-free singleton Outcome case; all references share one instance.
 */
package app.state

object OutcomeIdle : Outcome()
