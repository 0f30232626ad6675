/*
 * Replays one AuthStepScreen call with the login step text, login type, section type, view model
 * and completion callback held since construction. Compose can invoke it with a fresh composer to
 * redraw that screen with the same inputs.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType

private class AuthStepScreenContent(
    private val loginStepJson: String,
    private val loginType: LoginType,
    private val sectionType: SectionType,
    private val viewModel: AuthStepViewModel,
    private val onStepCompleted: (ImportantLoginResponse) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The composer passed in replaces any earlier one. Changed is ORed with 1 before
     * updateChangedFlags, so 4 becomes 5 and 5 stays 5. DefaultFlags is passed on untouched.
     */
    override fun invoke(p1: Composer, p2: Int) =
        AuthStepScreen(
            loginStepJson = loginStepJson,
            loginType = loginType,
            sectionType = sectionType,
            viewModel = viewModel,
            onStepCompleted = onStepCompleted,
            composer = p1,
            updatedChanged = updateChangedFlags(changed or 0x1),
            defaultFlags = defaultFlags,
        )
}
