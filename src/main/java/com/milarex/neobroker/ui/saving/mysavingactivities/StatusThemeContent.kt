/*
 * Composable that returns getStatusTheme's result for the given status string unchanged.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.runtime.Composable

@Composable
fun StatusThemeContent(status: String) =
    getStatusTheme(status)
