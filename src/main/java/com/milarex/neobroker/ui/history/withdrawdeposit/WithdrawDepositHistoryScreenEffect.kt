/*
 * Adds a lifecycle observer that asks the view model to reload rial history whenever the owner
 * resumes. It returns a disposable that keeps both the owner and the observer.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.milarex.neobroker.utils.ScreenLifecycleObserver

class WithdrawDepositHistoryScreenEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: WithdrawDepositHistoryViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = ScreenLifecycleObserver { event ->
            when (event) {
                // Only ON_RESUME starts a load, so each return to the screen fetches history again
                // with no type filter. All other events do nothing.
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.getRialHistory()
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Owner and observer are kept together so that disposal refers to the same observer
        // instance added above.
        return ObserverDisposable(lifecycleOwner, observer)
    }
}
