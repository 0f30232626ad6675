package state

/**
 * State of one loaded value, with a case of its own for a user who is not logged in.
 */
sealed class DataState<out T>

object DataIdle : DataState<Nothing>()

object DataLoading : DataState<Nothing>()

data class DataSuccess<out T>(val data: T) : DataState<T>()

object DataUnauthorized : DataState<Nothing>()

data class DataFailed(val message: String) : DataState<Nothing>()
