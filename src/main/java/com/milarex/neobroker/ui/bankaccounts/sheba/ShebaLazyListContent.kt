/*
 * Builds the lazy list body as a lambda that reads the shared holders when the list composes, so
 * changes to them redraw the rows.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard

@Composable
internal fun shebaLazyListContent(
    isNeedToRefresh: MutableState<Boolean>,
    shebaList: MutableState<List<TetherLandCard>>,
    deleteAccountClicked: MutableState<TetherLandCard?>,
    isShowConfirmationOfDeleteAccount: MutableState<Boolean>
): (LazyListScope.() -> Unit) = {
    if (!isNeedToRefresh.value) {
        // While a refresh is pending, no items are emitted until the refresh effect clears the
        // flag; with no key given, rows are keyed by position.
        items(shebaList.value) { card ->
            shebaItemContent(card, deleteAccountClicked, isShowConfirmationOfDeleteAccount)
        }
    }
}
