/*
 * Runs one important-login request by passing the section, stage, step, input and challenge to the
 * repository. Each emitted value goes to an OAuthCollector that carries this view model and
 * stepIndex.
 */
package com.milarex.neobroker.ui.oauth

import com.qualavia.auth.model.SectionType
import com.qualavia.user.model.MilarexMetaData

internal suspend fun AuthStepViewModel.importantLoginFlow(sectionType: SectionType,
                                                 stage: Int?,
                                                 step: String?,
                                                 input: Pair<String, String>?,
                                                 challenge: String?,
                                                 milarexMetaData: MilarexMetaData?,
                                                 isRetry: Boolean,
                                                 stepIndex: Int) {
    // Collect suspends the caller until the repository flow completes.
    userRepository.importantLogin(
        sectionType,
        stage,
        step,
        input,
        challenge
    ).collect(OAuthCollector(this,stepIndex))
}
