/*
 * Successful Result whose data, unlike OutcomeSuccess's, may be null.
 */
package app.state

data class Success(val data: Any?) : Result()
