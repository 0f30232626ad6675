/*
 * Draws a full-screen box with the given name centered as bold text, sized from the theme's
 * bodyLarge font size, and runs onClick when that text is tapped.
 */
package com.milarex.neobroker.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

@Composable
fun ScreenContent(name: String, navController: NavController, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Only the text is clickable, not the surrounding box, so taps on the empty area around it
        // do nothing.
        Text(
            name,
            modifier = Modifier
                .clickable { onClick() },
            fontSize = MaterialTheme.typography.bodyLarge.fontSize,
            fontWeight = FontWeight.Bold,
        )
    }
}
