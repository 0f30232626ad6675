/*
 * Sealed base of Error, Loading and Success, allowing exhaustive when checks.
 */
package app.state

sealed class Result
