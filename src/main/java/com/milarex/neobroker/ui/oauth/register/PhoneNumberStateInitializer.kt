/*
 * Supplies a fresh empty text state to use as the starting value of the shared phone-or-email
 * input.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PhoneNumberStateInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
