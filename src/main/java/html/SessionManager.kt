package html

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the static HTML page the web view shows (the payment gateway page).
 */
@HiltViewModel
class SessionManager @Inject constructor() : ViewModel() {
    val html = mutableStateOf("")

    fun onEvent(action: HtmlAction) {
        when (action) {
            is SetHTML -> html.value = action.html
        }
    }
}
