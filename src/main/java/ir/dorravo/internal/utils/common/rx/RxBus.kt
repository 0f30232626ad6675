package ir.dorravo.internal.utils.common.rx

import android.os.Handler
import android.os.Looper
import ir.dorravo.internal.utils.common.TimeSpan
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's relay. Filters, [limit] and [interval] set before a subscribe shape that subscriber
 * only: it gets the values that pass every filter, once per [limit] values when a limit is set, and
 * the last of a burst once [interval] has passed without a new one when an interval is set.
 */
class RxBus<T> {
    /** The last value published. */
    var subject: T? = null
    var limit = 0
    var interval: TimeSpan? = null
    private var filters = listOf<(T) -> Boolean>()
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun addFilter(filter: (T) -> Boolean) {
        filters = filters + filter
    }

    fun add(onError: ((Throwable) -> Unit)?, onNext: (T) -> Unit) {
        val passes = filters
        val count = limit
        val delay = interval
        filters = listOf()
        limit = 0
        interval = null
        var seen = 0
        var pending: Runnable? = null
        subscribers.add { value ->
            if (passes.all { it(value) } && (count <= 1 || ++seen % count == 0)) {
                val deliver = Runnable {
                    try {
                        onNext(value)
                    } catch (e: Exception) {
                        onError?.invoke(e) ?: throw e
                    }
                }
                if (delay == null) deliver.run() else {
                    pending?.let(handler::removeCallbacks)
                    pending = deliver
                    handler.postDelayed(deliver, delay.millis)
                }
            }
        }
    }

    fun publish(value: T) {
        subject = value
        subscribers.forEach { it(value) }
    }
}

fun <T> RxBus<T>.subscribe(onError: ((Throwable) -> Unit)? = null, onNext: (T) -> Unit) = add(onError, onNext)
