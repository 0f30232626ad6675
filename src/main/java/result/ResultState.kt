package result

/**
 * Result of one request: loading, then its data or a failure message.
 */
sealed class ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Failure(val message: String) : ResultState<Nothing>()
    object Loading : ResultState<Nothing>()
}
