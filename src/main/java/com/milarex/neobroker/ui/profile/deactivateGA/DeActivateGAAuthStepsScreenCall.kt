package com.milarex.neobroker.ui.profile.deactivateGA

import androidx.compose.runtime.Composable

import model.UiState

/**
 * The arguments are fixed when the object is built, so a new deactivateGA state needs a new
 * instance.
 */
class DeActivateGAAuthStepsScreenCall(
    private val onBackButtonClicked: () -> Unit,
    private val navigateToNextStep: () -> Unit,
    private val deactivateGA: UiState<Any?>,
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
