/*
 * Turns a per-session callback into a click action with no arguments by binding the row's Session
 * up front.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import com.qualavia.user.model.Session

internal class TerminateSessionAction(
    private val onTerminateClicked: (Session) -> Unit,
    private val item: Session
) : () -> Unit {
    override fun invoke() = onTerminateClicked(item)
}
