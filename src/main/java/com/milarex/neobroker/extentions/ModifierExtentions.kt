/*
 * Supplies Compose Modifier helpers (a rounded border, an animated shimmer background and a
 * keyboard-aware focus clearer) plus a URL-encoding String helper. The shimmer and focus modifiers
 * use composed, so each use site keeps its own remembered state: the measured size for the
 * shimmer, and the focus and keyboard flags for the focus clearer.
 */
package com.milarex.neobroker.extentions

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Adds a 1 dp border in the given colour with 8 dp rounded corners after any modifiers already in
 * the chain.
 */
fun Modifier.addCornerRadius(color: Color): Modifier {
    return this.then(
        border(
            width = 1.dp, color = color, shape = RoundedCornerShape(size = 8.dp)
        )
    )
}


fun String.urlEncode(): String {
    // Encodes in the form-urlencoded style with UTF-8, so spaces become '+' rather than '%20'.
    return URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
}

fun Modifier.shimmerEffect(): Modifier = composed {
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The gradient offset sweeps from -2 to +2 times the width every 1000 ms, so a width of 100
    // moves it from -200 to 200. Before the first layout the width is 0, so the gradient stays
    // still until a size is measured.
    val transition = rememberInfiniteTransition(label = "").animateFloat(
        initialValue = -2f * size.width,
        targetValue = 2f * size.width,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000)),
        label = ""
    )

    this.background(
        brush = Brush.linearGradient(
            colors = listOf(
                Color(0xFFB8B5B5),
                Color(0xFF8F8B8B),
                Color(0xFFB8B5B5),
            ),
            start = Offset(transition.value, 0f),
            end = Offset(transition.value + size.width, size.height.toFloat()),
        )
    ).onGloballyPositioned {
        // Storing the measured size triggers recomposition, so the animation range and gradient
        // end use the real bounds.
        size = it.size
    }
}

/**
 * Clears the focus when the soft keyboard is dismissed after it had appeared
 * while the element was focused.
 */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused: Boolean by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused: Boolean by remember { mutableStateOf(false) }

    if (isFocused) {
        val imeIsVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        // Keyed on visibility, the effect reruns each time the keyboard shows or hides. Focus is
        // cleared only after a show, so focus is not dropped when the field gains focus while the
        // keyboard is still hidden.
        LaunchedEffect(imeIsVisible) {
            if (imeIsVisible) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusChanged {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                // Each new focus resets the flag, so a keyboard shown during an earlier focus
                // cannot trigger clearing now.
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}
