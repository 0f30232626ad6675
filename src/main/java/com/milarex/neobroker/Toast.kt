/*
 * Shows a short Android toast from a composable, using the context of the current composition.
 */
package com.milarex.neobroker

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun showToast(
    message: String,
) {
    Toast.makeText(LocalContext.current, message, Toast.LENGTH_SHORT).show()
}
