/*
 * Registers a lifecycle observer that calls viewModel.getOrderHistory on every ON_RESUME, so the
 * history is fetched again each time the screen returns to the foreground; all other events are
 * ignored.
 */
package com.milarex.neobroker.ui.history.buysell

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.milarex.neobroker.ui.trade.openOrders.OpenOrdersViewModel
import com.milarex.neobroker.utils.ScreenLifecycleObserver

internal class BuySellHistoryScreenObserverEffect(private val lifecycleOwner: LifecycleOwner, private val viewModel: OpenOrdersViewModel) : Function1<DisposableEffectScope, ObserverDisposable> {
    override fun invoke(
        coroutineScope: DisposableEffectScope
    ): ObserverDisposable {
        // Reloads the order history whenever the screen is resumed
        val observer = ScreenLifecycleObserver { event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.getOrderHistory()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The same owner and observer are passed to ObserverDisposable, which the effect scope
        // gets back as its cleanup result.
        return ObserverDisposable(lifecycleOwner, observer)
    }

}
