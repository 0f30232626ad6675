/*
 * Provides three Compose building blocks: a text that opens a persistent plain tooltip when
 * tapped, a decimal input field that filters what the user types, and a 1dp vertical divider in
 * the theme's border color. The tooltip composable shares one remembered tooltip state between the
 * TooltipBox and the click handler, which shows the tooltip from a coroutine. The text field keeps
 * its own text state and reseeds it whenever initialValue changes. It forwards an edit to
 * onValueChanged only after the edit passes the regex and the fraction-length check, so callers
 * never see rejected text.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MilarexTooltip(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 14.sp,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    containerColor: Color = MaterialTheme.colorScheme.background,
    isVisible: Boolean = true,
    tooltipText: String? = null,
    tooltipFontSize: TextUnit = 14.sp,
    tooltipTextColor: Color = MaterialTheme.colorScheme.onSurface
) {
    // A persistent tooltip stays on screen until dismissed instead of hiding after a timeout.
    val tooltipState = rememberTooltipState(
        isPersistent = true
    )
    val scope = rememberCoroutineScope()

    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            if (isVisible) {
                PlainTooltip(
                    containerColor = containerColor
                ) {
                    Text(
                        text = tooltipText ?: text,
                        color = tooltipTextColor,
                        fontSize = tooltipFontSize
                    )
                }
            }
        },
        state = tooltipState
    ) {
        Text(
            text = text,
            modifier = modifier.clickable(
                enabled = isVisible
            ) {
                // show() suspends, so it runs in the remembered scope, which is cancelled when
                // this composable leaves the composition.
                scope.launch {
                    tooltipState.show()
                }
            },
            color = textColor,
            fontSize = fontSize
        )
    }
}

@Composable
fun MilarexTradableTextField(
    modifier: Modifier,
    label: String? = null,
    decimalPlaces: Int = 2,
    isEnabled: Boolean? = null,
    focusRequester: FocusRequester? = null,
    initialValue: String?,
    onValueChanged: (String) -> Unit,
    supportingText: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    labelContent: (@Composable () -> Unit)? = label?.let { text -> { Text(text = text) } }
) {
    // Compile regex only when decimalPlaces changes
    val regex = remember(
        decimalPlaces
    ) {
        // With zero decimal places only digits match, so any dot is rejected. Otherwise one
        // optional dot is allowed, with optional digits on either side, so "", ".", "12." and ".5"
        // all match.
        if (decimalPlaces == 0)
            Regex(
                pattern = "^\\d*$"
            )
        else
            Regex(
                pattern = "^\\d*\\.?\\d*$"
            )
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The field edits local state, so typing does not depend on the caller passing the value back.
    // Because remember has no key, only the effect below reseeds it.
    val value = remember {
        mutableStateOf(
            value = initialValue.orEmpty()
        )
    }

    // Runs whenever initialValue changes and overwrites whatever the user typed with the new
    // external value; null becomes an empty string.
    DisposableEffect(
        key1 = initialValue
    ) {
        value.value = initialValue.orEmpty()
        onDispose { }
    }

    Column(
        modifier = modifier
    ) {
        labelContent?.invoke()
        val enabled = isEnabled ?: true
        // The focused border turns red whenever supportingText is supplied, whatever that text
        // says.
        val color = if (supportingText != null) {
            LocalCustomColors.current.red
        } else {
            MaterialTheme.colorScheme.primary
        }
        OutlinedTextField(
            value = value.value,
            onValueChange = { input ->
                // Rejects input with more fraction digits than allowed
                if (regex.matches(input = input) && input.substringAfter('.', "").length <= decimalPlaces) {
                    // Reached only for accepted input. With decimalPlaces 2, "12.34" is accepted
                    // and "12.345" is dropped, so the field keeps its old value. Input without a
                    // dot gives an empty fraction of length 0 and passes.
                    value.value = input
                    onValueChanged(input)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (focusRequester != null)
                        Modifier.focusRequester(focusRequester = focusRequester)
                    else
                        Modifier
                )
                .onKeyEvent { event ->
                    if (event.key == Key.Enter) {
                        // Enter from a hardware keyboard only clears focus and is consumed by
                        // returning true. Unlike the IME Done action below, it does not hide the
                        // soft keyboard.
                        focusManager.clearFocus()
                        true
                    } else {
                        false
                    }
                },
            enabled = enabled,
            textStyle = MaterialTheme.typography.displayMedium,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            supportingText = supportingText,
            visualTransformation = ThousandsSeparatorTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = color,
                unfocusedBorderColor = LocalCustomColors.current.colorBoarder
            )
        )
    }
}

@Composable
fun MilarexVerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = LocalCustomColors.current.colorBoarder
) {
    // Fixes the thickness at 1dp, so callers can change only the modifier and the color.
    VerticalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = color
    )
}
