/*
 * Wraps SliderContent in a left-to-right layout direction, passing all its inputs through
 * unchanged and adding a fixed stepCount.
 */
package com.milarex.neobroker.ui.trade

import android.graphics.Paint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Holds the same inputs as SliderContent except stepCount, which it supplies itself.
 */
internal class SliderLayoutContent(
    private val modifier: Modifier,
    private val onPercentChanged: (Int) -> Unit,
    private val sliderColors: SliderColors,
    private val interactionSource: MutableInteractionSource,
    private val selectedValue: MutableState<Int>,
    private val steps: List<Int>,
    private val stepWidth: Float,
    private val paint: Paint,
) : @Composable () -> Unit {
    /**
     * Five matches the slider's positions 0, 25, 50, 75 and 100; SliderTickDrawer treats step 4
     * (stepCount - 1) as the last label, 100%, and pulls it back from the right edge.
     */
    private val stepCount: Int = 5

    @Composable
    override fun invoke() {
        // The slider and its labels are laid out left to right in every locale
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            content = SliderContent(
                modifier,
                onPercentChanged,
                sliderColors,
                interactionSource,
                selectedValue,
                steps,
                stepCount,
                stepWidth,
                paint,
            ),
        )
    }
}
