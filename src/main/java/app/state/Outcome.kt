/*
 * Sealed base, so a when over Outcome can cover every subclass exhaustively.
 */
package app.state

sealed class Outcome
