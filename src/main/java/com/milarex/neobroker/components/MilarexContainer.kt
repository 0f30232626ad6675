package com.milarex.neobroker.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds its content at full width, e.g. inside a MilarexCard.
 */
@Composable
fun MilarexContainer(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) { content() }
}
