package model

/**
 * Screen state with the same five cases as app.state.Outcome, named inside the class and typed by
 * the data a success carries.
 */
sealed class UiState<out T> {
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val exception: String, val errorCode: Int) : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    object Empty : UiState<Nothing>()
    object Idle : UiState<Nothing>()
}
