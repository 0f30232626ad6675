/*
 * Ignores the Session it receives and always forwards the one captured at construction to
 * onTerminateClicked.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import com.qualavia.user.model.Session

internal class SessionTerminateHandler(
    private val onTerminateClicked: (Session) -> Unit,
    private val item: Session
) : (Session) -> Unit {
    override fun invoke(it: Session) = onTerminateClicked(item)
}
