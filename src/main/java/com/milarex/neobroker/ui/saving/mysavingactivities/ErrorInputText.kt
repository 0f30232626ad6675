/*
 * Shows the current error text in small type using the theme's error color. Because it reads the
 * state through a delegate, it recomposes whenever that state changes.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

@Composable
fun ErrorInputText(errorInput: MutableState<String>) {
    val _errorInput by errorInput
    val customColors = LocalCustomColors.current
    MilarexSmallText(text = _errorInput, color = customColors.error)
}
