/*
 * Compose helpers for the Sheba accounts page, driven entirely by caller-owned MutableStates and
 * slot lambdas. The toast helper shows a pending message and clears it during composition. The
 * page wrapper shows either the empty view or the list, and overlays the delete sheet while its
 * flag is set.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexEmptyListItem
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon

/**
 * Shows the message once when an error is stored in toastMessage, then clears it.
 */
@Composable
internal fun toastRecomposeWrapper(toastMessage: MutableState<Any?>, message: String) {
    // This check runs during composition, not in an effect. Setting the state to null causes a
    // recomposition in which the check fails, so each stored value produces one toast.
    if (toastMessage.value != null) {
        // The toast shows the message argument, not the value stored in toastMessage.
        showToast(message)
        toastMessage.value = null
    }
}

/**
 * The Sheba page: the add icon, the list (or the empty text) and the delete confirmation sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun bankAccountsScreenRecomposeWrapper(
    isShowEmptyList: MutableState<Boolean>,
    emptyListText: Int,
    hideDeleteConfirmationAction: () -> Unit,
    isShowConfirmationOfDeleteAccount: MutableState<Boolean>,
    deleteAccountBottomSheetContent: @Composable ColumnScope.() -> Unit,
    leftIconAction: () -> Unit,
    shebaLazyListContent: LazyListScope.() -> Unit,
) {
    // Alignment.End places the plus icon at the end side; the empty-state text below overrides
    // this to centre itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.End
    ) {
        // Tapping the icon runs leftIconAction.
        MilarexIcon(
            modifier = Modifier.padding(top = 16.dp),
            iconRes = LocalCustomIcons.current.icAcmePlus,
            width = 24.dp,
            height = 24.dp,
            onClick = leftIconAction
        )
        // Only one of the empty view and the list is shown at a time.
        if (isShowEmptyList.value) {
            MilarexEmptyListItem(modifier = Modifier.padding(top = 46.dp))
            MilarexMediumText(
                text = stringResource(emptyListText),
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        } else {
            // Items come entirely from the caller's shebaLazyListContent.
            LazyColumn(modifier = Modifier.padding(top = 16.dp), content = shebaLazyListContent)
        }
        // The sheet stays as long as the flag is true. Dismissing it only calls
        // hideDeleteConfirmationAction.
        if (isShowConfirmationOfDeleteAccount.value) {
            ModalBottomSheet(onDismissRequest = hideDeleteConfirmationAction, content = deleteAccountBottomSheetContent)
        }
    }
}
