/*
 * Draws the result bottom sheet. It shows success or failure from isSucceedState. Its confirm
 * action is a ConfirmStateCallback that closes the dialog and reports the result to the caller.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import callback.LazyItemContent
import com.milarex.neobroker.ui.collateral.collateralhistory.BottomSheetRedeemCollateralState

class ConfirmStateContent(
    private val isCollateralAdded: (Boolean) -> Unit,
    private val isSucceedState: State<Boolean>,
    private val isShowStateDialog: MutableState<Boolean>
) : LazyItemContent {

    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        BottomSheetRedeemCollateralState(
            stateResult = isSucceedState.value,
            confirmListener = remember(isCollateralAdded) {
                ConfirmStateCallback(
                    isShowStateDialog = isShowStateDialog,
                    isCollateralAdded = isCollateralAdded
                )
            }
        )
    }

}
