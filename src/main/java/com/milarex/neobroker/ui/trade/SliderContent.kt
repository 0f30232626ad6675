/*
 * Renders a percentage slider with a row of tick labels under it. The Material3 Slider reads its
 * position from selectedValue. When it is dragged, it calls SliderValueChangeListener, which
 * writes the new value back into that same state and forwards the percent to onPercentChanged. The
 * Canvas below hands its drawing to SliderTickDrawer, using the steps, stepCount, stepWidth and
 * paint supplied by the caller. The label positions therefore line up only if those values match
 * the slider's five positions.
 */
package com.milarex.neobroker.ui.trade

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

internal class SliderContent(
    private val modifier: Modifier,
    private val onPercentChanged: (Int) -> Unit,
    private val sliderColors: SliderColors,
    private val interactionSource: MutableInteractionSource,
    private val selectedValue: MutableState<Int>,
    private val steps: List<Int>,
    private val stepCount: Int,
    private val stepWidth: Float,
    private val paint: Paint,
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        Column(modifier) {
            Box {
                // With steps = 3 across the 0..100 range, the slider snaps to five values, 0, 25,
                // 50, 75 and 100, which the tick labels also print as step * 25.
                Slider(
                    value = selectedValue.value.toFloat(),
                    onValueChange = remember(onPercentChanged) {
                        // Created inside remember keyed only on onPercentChanged, so the same
                        // listener is reused across recompositions until the callback changes.
                        SliderValueChangeListener(selectedValue, onPercentChanged)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp)
                        .size(1.dp, 1.dp)
                        .zIndex(1f)
                        .align(Alignment.Center),
                    valueRange = 0.0f..100.0f,
                    colors = sliderColors,
                    interactionSource = interactionSource,
                    steps = 3,
                    thumb = {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .background(Color.White, CircleShape),
                        )
                    },
                )
            }
            // The canvas is inset 22dp on each side, and SliderTickDrawer computes each label's x
            // position from the width of this inset canvas.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 22.dp, top = 8.dp, end = 22.dp),
                onDraw = SliderTickDrawer(
                    steps,
                    stepCount,
                    stepWidth,
                    paint,
                ),
            )
        }
    }
}
