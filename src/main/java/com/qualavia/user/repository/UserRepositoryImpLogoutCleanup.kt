/*
 * Resets session flows to null, user state only when its module exists.
 */
package com.qualavia.user.repository

internal suspend fun logoutSessionFlows(repository: UserRepositoryImp) {
    repository.sessionTokenFlow.emit(null)
    repository.userStateModule?.state?.emit(null)
}
