/*
 * Re-enters MilarexRecipeBottomSheetDialog with the success flag, title, description lambda,
 * button text and confirm callback captured at construction, as a lambda taking a composer and
 * flags.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import callbacks.ActionCallback

internal class MilarexRecipeBottomSheetDialogCall(
    private val isSuccess: Boolean,
    private val title: String,
    private val description: (j_2?, Int) -> Unit,
    private val buttonText: String,
    private val onConfirmClicked: ActionCallback,
    private val changed: Int,
    private val defaultValue: Int
) : (j_2?, Int) -> Unit {
    /**
     * Same pattern as MilarexPasswordTextFieldCall: flags are ignored, and changed gets its lowest
     * bit set before u_2.O.
     */
    override fun invoke(composer: j_2?, flags: Int) {
        // changed 0 becomes 1 and 4 becomes 5 before u_2.O; defaultValue is forwarded untouched.
        MilarexComponentsKt.MilarexRecipeBottomSheetDialog(
            isSuccess, title, description, buttonText, onConfirmClicked,
            composer, u_2.O(changed or 1), defaultValue
        )
    }
}
