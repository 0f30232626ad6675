/*
 * Turns a click on a Session into a call that carries only that session's id.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import com.qualavia.user.model.Session

internal class DeleteSessionClick(
    private val onDeleteSession: (String) -> Unit
) : (Session) -> Unit {
    override fun invoke(item: Session) = onDeleteSession(item.id)
}
