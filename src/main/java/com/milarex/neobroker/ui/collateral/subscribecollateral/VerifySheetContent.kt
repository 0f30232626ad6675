/*
 * Draws the verification sheet once a template exists and the user is logged in. It passes the
 * user's mobile number and the template. When verification finishes, it hands over to the result
 * dialog through VerifyResultListener.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import callback.LazyItemContent
import com.qualavia.collateral.model.CollateralTemplateResponse
import com.qualavia.common.model.user.User

class VerifySheetContent(
    private val collateralTemplateResponse: State<CollateralTemplateResponse?>,
    private val userIsLoggedIn: State<Boolean>,
    private val userInfo: State<User?>,
    private val isShowVerifyDialog: MutableState<Boolean>,
    private val isSucceedState: MutableState<Boolean>,
    private val isShowStateDialog: MutableState<Boolean>
) : LazyItemContent {

    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        // userInfo is not checked here. It is assumed non-null whenever userIsLoggedIn is true,
        // and a null user would throw at the assertion below.
        if (
            collateralTemplateResponse.value != null &&
            userIsLoggedIn.value
        ) {
            BottomSheetVerifySubscribeCollateral(
                userMobile = userInfo.value!!.mobile ?: "",
                collateralTemplate = collateralTemplateResponse.value!!,
                verificationResultListener = remember {
                    VerifyResultListener(
                        isShowVerifyDialog = isShowVerifyDialog,
                        isSucceedState = isSucceedState,
                        isShowStateDialog = isShowStateDialog
                    )
                }
            )
        }
    }

}
