/*
 * Forwards a session id from the session list straight to the view model's deleteSession.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

internal class DeleteSessionHandler(
    private val viewModel: PersonalInformationViewModel
) : (String) -> Unit {
    override fun invoke(id: String) {
        viewModel.deleteSession(id)
    }
}
