/*
 * Chart marker that draws a text label, a guideline and an optional indicator for each point, and
 * reserves vertical space so the label has room. During measuring, updateInsets starts from fixed
 * top and bottom paddings and enlarges the side where the label sits by the label height plus the
 * tick size.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.HorizontalDimensions
import com.patrykandpatrick.vico.core.cartesian.Insets
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker.LabelPosition
import com.patrykandpatrick.vico.core.common.component.Component
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent

/**
 * The indicator size is fixed at 36 dp; the text component serves as the label and is also kept so
 * its height can be measured.
 */
class MarkerLabel(
    val component: TextComponent,
    val position: LabelPosition,
    shape: LineComponent,
    indicator: ((Int) -> Component)?,
) : DefaultCartesianMarker(
    label = component,
    labelPosition = position,
    indicator = indicator,
    indicatorSizeDp = 36f,
    guideline = shape
) {

    override fun updateInsets(
        context: CartesianMeasuringContext,
        horizontalDimensions: HorizontalDimensions,
        model: CartesianChartModel,
        insets: Insets,
    ) {

        // Fixed padding above and below, plus room for the label on its side
        var top = 3.6f * context.density
        // At density 2, the base insets are 7.2 px at the top and 15.2 px at the bottom before any
        // label space is added.
        var bottom = 7.6f * context.density
        when (position) {
            LabelPosition.Top, LabelPosition.AbovePoint -> {
                // A label above the point adds its height plus the tick size to the top inset.
                top += component.getHeight(context) + tickSizeDp.times(context.density)
            }

            // A label below the chart adds its height plus the tick size to the bottom inset
            // instead.
            LabelPosition.Bottom -> {
                bottom += component.getHeight(context) + tickSizeDp.times(context.density)
            }

            // AroundPoint reserves no extra space, so only the fixed paddings apply.
            LabelPosition.AroundPoint -> Unit
        }
        // Insets are raised to at least these values rather than overwritten.
        insets.ensureValuesAtLeast(top = top, bottom = bottom)
    }
}
