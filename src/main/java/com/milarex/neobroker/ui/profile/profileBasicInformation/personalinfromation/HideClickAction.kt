/*
 * Wraps the hide callback as a click action with no arguments that just calls it.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

internal class HideClickAction(
    private val onHideClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onHideClicked()
}
