/*
 * Shows the screen's toolbar, with its title from a string resource and its back callback wired to
 * onBackButtonClicked.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState

@Composable
internal fun SavingTopBarItem(
    onBackButtonClicked: () -> Unit
) {
    MilarexToolbar(
        MilarexToolbarState(
            stringResource(2131886873),
            onBackButtonClicked = onBackButtonClicked
        )
    )
}
