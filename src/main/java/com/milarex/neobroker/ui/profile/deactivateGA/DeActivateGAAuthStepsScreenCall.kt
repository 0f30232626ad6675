package com.milarex.neobroker.ui.profile.deactivateGA

import androidx.compose.runtime.Composable

import app.state.Outcome

/**
 * The arguments are fixed when the object is built, so a new deactivateGA outcome needs a new
 * instance.
 */
class DeActivateGAAuthStepsScreenCall(
    private val onBackButtonClicked: () -> Unit,
    private val navigateToNextStep: () -> Unit,
    private val deactivateGA: Outcome<Nothing?>,
    private val deactivateUIEvent: (DeActivateGAEvent) -> Unit,
) {
    @Composable
    fun invoke() {
        DeActivateGAAuthStepsScreen(
            onBackButtonClicked = onBackButtonClicked,
            navigateToNextStep = navigateToNextStep,
            deactivateGA = deactivateGA,
            deactivateUIEvent = deactivateUIEvent
        )
    }
}
