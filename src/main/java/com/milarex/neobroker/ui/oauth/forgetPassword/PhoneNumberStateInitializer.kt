/*
 * Factory lambda that creates a fresh MutableState holding an empty input string.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun PhoneNumberStateInitializer(): () -> MutableState<String> = {
    mutableStateOf("")
}
