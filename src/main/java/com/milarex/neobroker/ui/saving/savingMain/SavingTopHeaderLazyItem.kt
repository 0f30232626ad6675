/*
 * Lazy-list header entry that passes the three navigation callbacks straight to
 * MainSavingTopHeaderItems and adds nothing else.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.Composable

@Composable
internal fun SavingTopHeaderLazyItem(
    navigateToFaq: () -> Unit,
    navigateToMySavingActivities: () -> Unit,
    navigateToSavingCalculator: () -> Unit
) {
    MainSavingTopHeaderItems(
        navigateToFaq, navigateToMySavingActivities, navigateToSavingCalculator
    )
}
