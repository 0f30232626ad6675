/*
 * Holds the account screen's state in remembered holders and hands them to small effects and
 * lambdas that read and write them. On first composition it asks for the list. A list outcome
 * fills the rows or shows the empty view, and a delete outcome clears the chosen card and raises a
 * refresh flag, which the refresh effect turns into a new list request. Either failure stores its
 * exception for the toast. Tapping delete on a row stores that card and opens the sheet, and
 * confirming sends the delete event.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.state.Outcome
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.R

@Composable
fun BankShebaAccountsScreen(
    navigateToAddSheba: () -> Unit,
    shebaAccountsState: Outcome,
    deleteShebaItemState: Outcome,
    shebaAccountUIEvent: (ShebaAccountEvent) -> Unit
) {
    val shebaList = remember { mutableStateOf(listOf<TetherLandCard>()) }
    // While true, the list shows no rows and the refresh effect reloads; delete outcomes set it
    // and the refresh effect clears it.
    val isNeedToRefresh = remember { mutableStateOf(false) }
    val isShowEmptyList = remember { mutableStateOf(false) }
    val deleteAccountClicked = remember { mutableStateOf<TetherLandCard?>(null) }
    val isShowConfirmationOfDeleteAccount = remember { mutableStateOf(false) }

    // Typed Any? because it holds the exception a failed outcome carries rather than text.
    val toastMessage = remember { mutableStateOf<Any?>(null) }

    loadShebaAccountsEffect(shebaAccountUIEvent)

    shebaAccountsStateEffect(
        shebaAccountsState,
        shebaList,
        isShowEmptyList,
        toastMessage
    )

    deleteShebaStateEffect(
        deleteShebaItemState,
        deleteAccountClicked,
        isNeedToRefresh,
        toastMessage
    )

    shebaRefreshDisposableEffect(shebaAccountUIEvent, isNeedToRefresh)

    val shebaLazyListContent = shebaLazyListContent(
        isNeedToRefresh,
        shebaList,
        deleteAccountClicked,
        isShowConfirmationOfDeleteAccount
    )

    val hideDeleteConfirmationAction =
        hideDeleteConfirmationAction(isShowConfirmationOfDeleteAccount)

    // A finished delete clears the chosen number, and the sheet closes with it (as the card page's does).
    if (deleteAccountClicked.value == null) isShowConfirmationOfDeleteAccount.value = false
    // The null check guards the !! reads inside deleteAccountBottomSheetContent, which would throw
    // on a cleared choice.
    val deleteAccountBottomSheetContent: @Composable ColumnScope.() -> Unit = {
        if (deleteAccountClicked.value != null) deleteAccountBottomSheetContent(shebaAccountUIEvent, deleteAccountClicked)
    }

    val leftIconAction: () -> Unit = navigateToAddShebaAction(navigateToAddSheba)

    toastRecomposeWrapper(
        toastMessage = toastMessage,
        message = stringResource(R.string.there_was_a_problem)
    )

    bankAccountsScreenRecomposeWrapper(
        isShowEmptyList = isShowEmptyList,
        emptyListText = R.string.there_is_no_sheba_number,
        hideDeleteConfirmationAction = hideDeleteConfirmationAction,
        isShowConfirmationOfDeleteAccount = isShowConfirmationOfDeleteAccount,
        deleteAccountBottomSheetContent = deleteAccountBottomSheetContent,
        leftIconAction = leftIconAction,
        shebaLazyListContent = shebaLazyListContent
    )
}
