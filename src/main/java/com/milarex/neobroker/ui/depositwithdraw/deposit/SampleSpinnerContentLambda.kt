/*
 * Re-runs SampleSpinner with the captured list, preselected entry and selection callback, so the
 * spinner can be invoked again later with its original inputs.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import kotlin.Pair
import kotlin.jvm.functions.Function2

class SampleSpinnerContentLambda(
    private val list: List<Pair<String, String>>,
    private val preselected: Pair<String, String>,
    private val onSelectionChanged: (selectedId: String) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored and the captured changed value is used with bit 0 forced on, so
     * a changed of 4 becomes 5 before u_2.O.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        SampleSpinner(
            list,
            preselected,
            onSelectionChanged,
            composer,
            u_2.O(changed or 1),
        )
    }
}
