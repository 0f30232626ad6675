/*
 * Turns axis values into text by using each value as an index into a list of labels, which the
 * chart model's extra store holds under the given key.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.common.data.ExtraStore

class LabelListFormatter(private val labelListKey: ExtraStore.Key<List<String>>) : CartesianValueFormatter {


    override fun format(
        value: Double,
        chartValues: ChartValues,
        verticalAxisPosition: Axis.Position.Vertical?,
    ): CharSequence {

        val labels = chartValues.model.extraStore[labelListKey]
        // toInt truncates, so 2.7 picks index 2; an index outside the list, including a negative
        // one, falls back to the fixed text.
        val index = value.toInt()
        return labels.getOrNull(index) ?: "Test runs"
    }
}
