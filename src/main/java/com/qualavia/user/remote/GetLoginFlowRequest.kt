/*
 * Converts the section enum with toString and passes it, with type unchanged, to api.getLoginFlow.
 */
package com.qualavia.user.remote

import com.qualavia.auth.model.SectionType

suspend fun UserApiHelperImp.getLoginFlowRequest(
    section: SectionType,
    type: String
) = api.getLoginFlow(section.toString(), type)
