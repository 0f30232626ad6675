/*
 * Data-free singleton Outcome case, matched by identity in when checks.
 */
package app.state

object OutcomeEmpty : Outcome()
