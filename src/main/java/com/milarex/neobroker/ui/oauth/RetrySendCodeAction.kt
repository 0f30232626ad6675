/*
 * Retry callback that asks the view model to restart the login flow from the step index it
 * receives, with the three enable updaters attached.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.Step
import kotlin.jvm.internal.Ref

private class RetrySendCodeAction(
    private val steps: Ref.ObjectRef<List<Step>>,
    private val viewModel: AuthStepViewModel,
    private val updateFirstInputIsEnable: (Pair<Boolean, Long>) -> Unit,
    private val updateSecondInputIsEnable: (Pair<Boolean, Long>) -> Unit,
    private val updateThirdInputIsEnable: (Pair<Boolean, Long>) -> Unit,
    private val lastChallenge: MutableState<String>,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Steps is a shared ref, so the list used is the one stored at call time, not at
        // construction, and lastChallenge is also read now. SectionType is always DEFAULT and
        // isLastStep always true, whatever the index: index 2 restarts from the third step.
        viewModel.restartFromStep(
            steps = steps.element,
            sectionType = SectionType.DEFAULT,
            startIndex = p1,
            isLastStep = true,
            challenge = lastChallenge.value,
            updateFirstInputIsEnable = updateFirstInputIsEnable,
            updateSecondInputIsEnable = updateSecondInputIsEnable,
            updateThirdInputIsEnable = updateThirdInputIsEnable,
        )
    }
}
