package com.milarex.neobroker.ui.profile.deactivateGA

class OnActiveGACompletedHandler(
    private val navigateToNextStep: () -> Unit,
): (Boolean) -> Unit{
    /**
     * Only a success moves to the next step; a failure stays.
     */
    override fun invoke(p1: Boolean) {
        if (p1) navigateToNextStep()
    }
}
