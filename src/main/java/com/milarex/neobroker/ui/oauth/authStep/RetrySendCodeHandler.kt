/*
 * Retries sending a code for the step at the given index by calling restartFromStep with the view
 * model and the three enable callbacks. A null section type falls back to DEFAULT.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.Step
import com.milarex.neobroker.ui.oauth.AuthStepViewModel
import com.milarex.neobroker.ui.oauth.restartFromStep

class RetrySendCodeHandler(
    private val sectionType: SectionType?,
    private val viewModel: AuthStepViewModel,
    private val updateFirstInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    private val updateSecondInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    private val updateThirdInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    private val steps: MutableState<List<Step>>,
    private val lastChallenge: MutableState<String>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The steps and the challenge are read on each call, so a retry uses the newest values.
        restartFromStep(
            viewModel,
            steps.value,
            sectionType ?: SectionType.DEFAULT,
            index,
            true,
            lastChallenge.value,
            updateFirstInputIsEnable,
            updateSecondInputIsEnable,
            updateThirdInputIsEnable
        )
    }
}
