/*
 * Click handler that opens a tooltip: each invocation launches a coroutine in the given scope and
 * calls show on the TooltipState, because show is a suspending call.
 */
package com.milarex.neobroker.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class TooltipShowAction(
    private val scope: CoroutineScope,
    private val toolTipState: TooltipState
) : Function0<Unit> {

    override fun invoke() {
        scope.launch {
            toolTipState.show()
        }
    }
}
