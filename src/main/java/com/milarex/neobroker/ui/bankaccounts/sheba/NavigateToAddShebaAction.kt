/*
 * Wraps the add-sheba navigation callback in a lambda used as the screen's left icon action.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable

@Composable
fun navigateToAddShebaAction(navigateToAddSheba: () -> Unit): () -> Unit {
    return {
        navigateToAddSheba()
    }
}
