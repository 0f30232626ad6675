/*
 * Draws the commission-split slider, where moving the thumb stores the friend's share and derives
 * the owner's share from the base commission, with tick marks emitted after it.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun ReferralSliderContent(
    baseCommission: Int,
    sliderColors: SliderColors,
    interactionSource: MutableInteractionSource,
    selectedValue: MutableState<Int>,
    yourShare: MutableState<Int>,
    friendShare: MutableState<Int>
) {
    // The position comes from an Int state, so the thumb always sits on a whole number.
    val sliderValue = selectedValue.value.toFloat()
    val valueRange = 0f..20f
    val sliderModifier = Modifier
        .fillMaxWidth()
        .height(100.dp)
        .padding(top = 24.dp)
    // Remembered per baseCommission, so recompositions reuse one callback instance and a new
    // commission yields a callback computing the owner share from it.
    val stableOnValueChange = remember(baseCommission) {
        SliderValueChangeLambda(
            baseCommission,
            selectedValue,
            yourShare,
            friendShare
        )
    }
    // With steps = 3 over 0..20 the slider snaps to five positions, 0, 5, 10, 15 and 20; with a
    // base commission of 20, picking 5 gives the friend 5 and the owner 15.
    Slider(
        value = sliderValue,
        onValueChange = stableOnValueChange,
        modifier = sliderModifier,
        valueRange = valueRange,
        steps = 3,
        onValueChangeFinished = null,
        colors = sliderColors,
        interactionSource = interactionSource
    )
    SliderTicks()
}
