/*
 * Reconnects by calling the owner's start again with its stored registrationId.
 */
package com.qualavia.socket.repository

internal class ReloadSocketConnectionBlock(
    private val owner: SocketRepositoryImp
) {
    suspend fun run() {
        owner.start(owner.registrationId)
    }
}
