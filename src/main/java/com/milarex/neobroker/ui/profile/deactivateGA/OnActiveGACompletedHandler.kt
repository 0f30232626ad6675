package com.milarex.neobroker.ui.profile.deactivateGA

class OnActiveGACompletedHandler(
    private val navigateToNextStep: () -> Unit,
): (Boolean) -> Unit{
    /**
     * The flag is ignored, so success and failure both move to the next step.
     */
    override fun invoke(p1: Boolean) {
        navigateToNextStep()
    }
}
