/*
 * Hands a bound service's binder to waiting callers through a one-slot blocking queue. Connecting
 * replaces the queued binder, and disconnecting empties the queue. Binder death or unbind clears
 * the queue and releases the binding.
 */
package deviceid

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import ir.dorravo.internal.log.Logger2
import java.util.concurrent.LinkedBlockingQueue

internal class OpenDeviceServiceConnection(
    val context: Context,
) : ServiceConnection, IBinder.DeathRecipient {
    
    /**
     * With capacity one, offerBinder clears before adding; a null binder cannot be queued and is
     * only logged.
     */
    val binders = LinkedBlockingQueue<IBinder?>(1)
    var binding = false
    
    fun unbind() {
        if (binding) {
            try {
                // The flag drops first, so a second call, such as from binderDied, does nothing.
                binding = false
                try {
                    binders.clear()
                } catch (e: Exception) {
                    Logger2.error("Utils", e)
                }
                context.unbindService(this)
            } catch (e: Exception) {
                Logger2.error("Utils", e)
            }
        }
    }
        
    fun offerBinder(binder: IBinder?) {
        try {
            binders.clear()
            binders.add(binder)
        } catch (e: Exception) {
            Logger2.error("Utils", e)
        }
    }
    
    override fun binderDied() {
        unbind()
    }
    
    override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
        offerBinder(binder)
    }
    
    override fun onServiceDisconnected(componentName: ComponentName?) {
        try {
            binders.clear()
        } catch (e: Exception) {
            Logger2.error("Utils", e)
        }
    }
}
