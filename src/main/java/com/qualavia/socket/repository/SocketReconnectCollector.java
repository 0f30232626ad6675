/*
 * Reloads the socket connection on the first true that follows a false in a stream of booleans,
 * using the repository's isRunning flag to remember that a false was seen. The reload runs in a
 * GlobalScope coroutine, so emit returns without waiting for it. The reload is skipped while the
 * repository reports connected or restarting.
 */
package com.qualavia.socket.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

public final class SocketReconnectCollector implements FlowCollector {
    public final SocketRepositoryImp repository;

    public SocketReconnectCollector(SocketRepositoryImp socketRepositoryImp) {
        this.repository = socketRepositoryImp;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SocketRepositoryImp socketRepositoryImp = this.repository;
        if (!booleanValue) {
            socketRepositoryImp.isRunning = true;
        }
        // Example: the sequence false, true, true gives one reload attempt, because the second
        // true finds isRunning already cleared.
        if (this.repository.isRunning && booleanValue) {
            this.repository.isRunning = false;
            if (!this.repository.connected && !this.repository.restarting) {
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ReloadSocketConnectionBlock(this.repository).run(cont));
            }
        }
        return Unit.INSTANCE;
    }
}
