/*
 * Hands the binder from a bound service to another thread through a one-slot blocking queue, so a
 * caller can block on q until onServiceConnected has run.
 */
package ir.dorravo.internal.adid

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import ir.dorravo.internal.log.Logger2
import java.util.concurrent.ArrayBlockingQueue

/**
 * Connection object for connecting to GMS service
 */
internal class AdIdServiceConnection : ServiceConnection {
    val q = ArrayBlockingQueue<IBinder>(1)

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        try {
            // put blocks while the slot is full, so a second connect waits until the first binder
            // is taken.
            q.put(iBinder)
        } catch (e: InterruptedException) {
            Logger2.error("Utils", "Exception trying to parse GMS connection", e)
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        // Nothing to do
    }
}
