/*
 * Colors a chart marker's indicator: the rear component gets the color at 0.15 alpha, and the
 * center gets full color plus 12dp horizontal padding and a border of the same color.
 */
package com.milarex.neobroker.ui.symbolDetail

import chart.withAlpha
import com.patrykandpatrick.vico.core.common.component.g_2
import shape.ComponentStyle

// Applies the marker color to the indicator components.
private class MarkerIndicatorUpdater : (Int) -> Unit {
    /**
     * Both components must be assigned before invoke, or lateinit access throws.
     */
    lateinit var indicatorCenterComponent: g_2
    lateinit var indicatorRearComponent: g_2

    override fun invoke(color: Int) {
        indicatorRearComponent.color = color.withAlpha(0.15F)
        indicatorCenterComponent.color = color
        ComponentStyle.decorate(
            shapeComponent = indicatorCenterComponent,
            horizontalPaddingDp = 12F,
            verticalPaddingDp = 0F,
            borderColor = color,
        )
    }
}
