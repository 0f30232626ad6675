package com.qualavia.user.remote

import com.qualavia.auth.model.SectionType

/**
 * The section is sent as its toString() text, while type passes through raw.
 */
suspend fun UserApiHelperImp.getLoginFlowRequest(
    section: SectionType,
    type: String
) = userApi.getLoginFlow(section.toString(), type)
