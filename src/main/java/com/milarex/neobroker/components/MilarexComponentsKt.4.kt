/*
 * Provides number-entry parts for Compose screens. It has a text composable with an explicit font
 * size, a pure function that trims typed text to a bounded decimal string, and an outlined
 * single-line field. The field keeps its own saved text, takes focus and raises the keyboard when
 * it is enabled, and can run a countdown whose remaining text fills the trailing slot until it
 * finishes. The trailing slot picks, in priority order, an error message, the countdown, or a
 * clickable text that calls suffixAction. The text composable draws the field's supporting line
 * and, in one variant, its label.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.utils.MilarexCountDownTimer

/**
 * fontSize is passed apart from style, so it overrides the style's own size: with the displayLarge
 * default and 12.sp the text renders at 12sp.
 */
@Composable
fun MilarexWithCustomTextSize(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
    fontSize: TextUnit,
    style: TextStyle = MaterialTheme.typography.displayLarge,
    textAlign: TextAlign? = null,
    sizeCallback: (() -> Unit)? = null
) {
    // Click handling is attached only when sizeCallback is given, so text without a callback gets
    // no click semantics or ripple.
    val modifierSize = if (sizeCallback != null) {
        modifier
            .clickable(
                onClick = { sizeCallback() }
            )
    } else {
        modifier
    }

    Text(
        text = text,
        modifier = modifierSize,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        style = style
    )

}

// Keeps the digits and the first dot only, then caps the integer part at 20 digits
// and the fraction at decimalLength digits.
fun normalizeDecimalInput(decimalLength: Int, text: String): String {
    val result = StringBuilder()

    // A dot is kept only when it is the first dot of the raw text, because indexOf scans the input
    // and not the result. Example: decimalLength 2 and "1a2.345.6" keeps 1, 2, the dot at index 3,
    // then 3, 4, 5 and 6, and drops 'a' and the second dot, giving "12.3456".
    for ((i, char) in text.withIndex()) {
        if (char in "0123456789" || (char == '.' && text.indexOf('.') == i)) {
            result.append(char)
        }
    }

    val normalized = result.toString()

    // Continuing the example, "12" stays and "3456" is cut to "34", returning "12.34". A trailing
    // dot survives ("5." stays "5."), and a leading dot leaves an empty integer part (".5"). Empty
    // or digitless input returns "". decimalLength must not be negative, or take throws.
    return if (normalized.contains('.')) {
        val integerPart = normalized.substringBefore('.')
        val decimalOnlyPart = normalized.substringAfter('.')
        integerPart.take(20) + "." + decimalOnlyPart.take(decimalLength)
    } else {
        // Without a dot the whole string is the integer part, so 25 digits come back as their
        // first 20.
        normalized.take(20)
    }
}

/**
 * Single-line outlined input whose Done key clears focus. Every edit is stored locally and then
 * forwarded to onValueChange unchanged.
 */
@Composable
fun MilarexActionableOutlineTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    label: String? = null,
    keyboardType: KeyboardType = KeyboardType.Number,
    icon: ImageVector? = null,
    iconDescription: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    showCountDown: Boolean = false,
    countDownMillis: Long? = null,
    suffixAction: () -> Unit,
    suffixText: String? = null,
    onValueChange: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }

    val keyboardController = LocalSoftwareKeyboardController.current

    val focusManager = LocalFocusManager.current

    var isFocused by remember {
        mutableStateOf(false)
    }

    // rememberSaveable keeps the typed text across configuration changes. The field shows only
    // this state, so a caller sees each edit but cannot rewrite or clear what is displayed.
    var textFieldValue by rememberSaveable {
        mutableStateOf("")
    }
    // Seeded from showCountDown only on first composition. Later changes to that parameter neither
    // restart nor stop the countdown.
    var countDown by remember {
        mutableStateOf(showCountDown)
    }
    var countDownText by remember {
        mutableStateOf("")
    }

    // The timer is composed only while the countdown is on and millis are given. Millis become
    // whole seconds by Long division, so 90500 becomes 90. Once the callback reports finished,
    // countDown turns false, the timer leaves composition and the trailing slot falls back to the
    // clickable text.
    if (countDown && countDownMillis != null) {
        MilarexCountDownTimer(countDownMillis / 1000) { finished, remaining ->
            countDownText = remaining
            if (finished) {
                countDown = false
            }
        }
    }

    if (enabled) {
        // The constant key runs the effect once each time the enabled branch enters composition.
        // Turning enabled off and on again runs it again, which refocuses the field and shows the
        // keyboard. The effect runs after composition, when focusRequester is already attached
        // through the modifier below.
        LaunchedEffect(key1 = "") {

            focusRequester.requestFocus()
            keyboardController?.show()
            isFocused = true

        }
    } else {
        isFocused = false
    }

    // Both branches build the same field. Only this one adds a leading icon and draws the label
    // through MilarexWithCustomTextSize at 12sp in the current content color.
    if (icon != null) {

        OutlinedTextField(
            value = textFieldValue,
            onValueChange = {
                textFieldValue = it
                onValueChange(it)
            },
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // The keyboard is shown on every focus gain, so tapping back in after Done
                    // cleared focus brings it back.
                    isFocused = it.isFocused
                    if (it.isFocused) {
                        keyboardController?.show()
                    }
                },
            enabled = enabled,
            textStyle = MaterialTheme.typography.displayMedium,
            label = if (label != null) {
                {
                    MilarexWithCustomTextSize(
                        modifier = Modifier.padding(2.dp),
                        text = label,
                        fontSize = 12.sp,
                        color = LocalContentColor.current,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            } else {
                null
            },
            leadingIcon = {
                Icon(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    imageVector = icon,
                    contentDescription = iconDescription,
                    tint = MaterialTheme.colorScheme.primary
                )
            },
            trailingIcon = {
                if (isError && supportingText != null) {
                    // The error text wins only when supportingText is non-null. isError with null
                    // text falls through to the countdown or clickable branch.
                    Text(
                        text = supportingText,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else if (countDown && countDownMillis != null) {
                    // This branch uses the same condition as the timer block above, so it shows
                    // countDownText only while the timer is composed.
                    Text(
                        text = countDownText,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else {
                    // suffixAction is reachable only here, so it cannot fire while an error
                    // message or a running countdown is shown. With null supportingText the
                    // clickable text is empty, which leaves almost nothing to tap.
                    Text(
                        text = supportingText ?: "",
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.clickable {
                            suffixAction()
                        }
                    )
                }
            },
            supportingText = {
                if (suffixText != null) {
                    // suffixText is drawn in the supporting slot under the field, at 12sp in
                    // onSurface.
                    MilarexWithCustomTextSize(
                        modifier = Modifier.padding(horizontal = 3.dp),
                        text = suffixText,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()

                }
            ),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = LocalCustomColors.current.colorBoarder
            )
        )
    } else {
        // This branch follows the same focus, countdown and trailing-slot rules as the icon
        // branch, so changes to one need to be made in the other. It has no leading icon, and its
        // label is a plain outline-colored Text.
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = {
                textFieldValue = it
                onValueChange(it)
            },
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    isFocused = it.isFocused
                    if (it.isFocused) {
                        keyboardController?.show()
                    }
                },
            enabled = enabled,
            textStyle = MaterialTheme.typography.displayMedium,
            label = if (label != null) {
                {
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            } else {
                null
            },
            trailingIcon = {
                if (isError && supportingText != null) {
                    Text(
                        text = supportingText,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else if (countDown && countDownMillis != null) {
                    // Shows the timer's latest remaining text. That text starts empty until the
                    // first callback sets it.
                    Text(
                        text = countDownText,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else {
                    Text(
                        text = supportingText ?: "",
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.clickable {
                            // Same priority rule as the icon branch: reached only without a shown
                            // error and without a running countdown.
                            suffixAction()
                        }
                    )
                }
            },
            supportingText = {
                if (suffixText != null) {

                    // The supporting line is styled as in the icon branch, so both variants look
                    // the same below the field.
                    MilarexWithCustomTextSize(
                        modifier = Modifier.padding(horizontal = 3.dp),
                        text = suffixText,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()

                }
            ),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = LocalCustomColors.current.colorBoarder
            )
        )
    }
}
