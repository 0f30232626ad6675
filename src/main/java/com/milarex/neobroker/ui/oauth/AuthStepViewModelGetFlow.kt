/*
 * Collects the repository login flow for a section and the login type's string form into a
 * StateCollector tied to this view model and scope.
 */
package com.milarex.neobroker.ui.oauth

import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.ui.activityMessages.StateCollector
import kotlinx.coroutines.CoroutineScope

internal suspend fun AuthStepViewModel.getFlow(scope:CoroutineScope,loginType: LoginType,sectionType: SectionType) {
  this.userRepository.getLoginFlow(sectionType, loginType.toString()).collect(
               StateCollector(this,scope,5))
}
