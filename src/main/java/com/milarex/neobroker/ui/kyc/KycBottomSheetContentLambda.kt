/*
 * Composable content lambda that calls BottomSheetKyc again with the saved view model and
 * callbacks. The changed flags get their lowest bit set and pass through updateChangedFlags, while
 * changedDefault is passed on unchanged.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class KycBottomSheetContentLambda(
    private val viewModel: KycViewModel,
    private val isShowVerificationDialog: (String, String) -> Unit,
    private val navigateToNotHaveSejamUrl: () -> Unit,
    private val changed: Int,
    private val changedDefault: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        BottomSheetKyc(
            viewModel,
            isShowVerificationDialog,
            navigateToNotHaveSejamUrl,
            composer,
            updateChangedFlags(changed or 1),
            changedDefault
        )
    }
}
