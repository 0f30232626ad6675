package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stateless item content: a fixed gap after the toolbar.
 */
@Composable
internal fun SavingMainScreenLambda1() {
    Spacer(Modifier.height(16.dp))
}
