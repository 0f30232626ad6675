package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.qualavia.collateral.model.CollateralHistoryItem
import com.qualavia.common.model.user.User
import com.milarex.neobroker.ui.splash.UserViewModel

/**
 * Composable that handles the layout and content of the collateral history screen.
 *
 * This composable initializes various state variables related to the screen's data and user interactions,
 * including selected statuses, redeem requests, and the redeem status process.
 * It organizes the logic for showing the collateral history list and the redeem dialogs.
 *
 * It interacts with the ViewModel to:
 * - Load the collateral history and the collateral statuses.
 * - Manage status filters and selection.
 * - Trigger list updates.
 *
 * @param isNeedToUpdate A flag indicating if the collateral history list needs to be updated.
 * @param viewModel The ViewModel responsible for managing the collateral history data.
 */
@Composable
internal fun CollateralHistoryScreen(
    isNeedToUpdate: Boolean,
    viewModel: CollateralHistoryViewModel
) {
    val userViewModel: UserViewModel = hiltViewModel()
    // Starts true, and CollateralHistoryListContent emits no rows while it stays true.
    val isLoading = remember { mutableStateOf(true) }
    val isEmptyList = remember { mutableStateOf(false) }
    val collateralHistoryList = remember { mutableStateOf(listOf<CollateralHistoryItem>()) }
    // The selected filter starts at STATUS_ALL; StatusSelectionHandler replaces it and reloads the
    // history for the new status.
    val statusClicked = remember {
        mutableStateOf(
            CollateralHistoryConstant.STATUS_ALL
        )
    }
    // Seeded once from isNeedToUpdate. remember ignores later values of the parameter, so a new
    // argument on recomposition does not reset this flag.
    val isUpdateCollateralHistoryList = remember { mutableStateOf(isNeedToUpdate) }
    val collateralHistoryState = viewModel.collateralHistoryState.collectAsState()
    // The redeem flow goes through three sheets in turn: the redeem dialog, then the verify
    // dialog, then the status dialog. Each step hides one and shows the next.
    val isShowRedeemDialog = remember { mutableStateOf(false) }
    val redeemItem = remember { mutableStateOf<CollateralHistoryItem?>(null) }
    val userInfo = remember { mutableStateOf<User?>(null) }
    val userIsLoggedIn = remember { mutableStateOf(false) }
    val isShowRedeemVerifyDialog = remember { mutableStateOf(false) }
    val isRedeemSucceed = remember { mutableStateOf(false) }
    val isShowRedeemStatusDialog = remember { mutableStateOf(false) }
    val collateralStatusesList = remember { mutableStateOf(listOf<LoanStatus>()) }
    val collateralStatusesState = viewModel.collateralStatusesState.collectAsState()
    val toastMessage = remember { mutableStateOf<String?>(null) }
    val userState = userViewModel.userState.collectAsState()
}
