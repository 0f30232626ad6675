/*
 * Wraps Material 3 text, an outlined text field and a modal bottom sheet in app-styled
 * composables. The text wrappers choose a typography style and a colour, then hand everything to
 * MilarexStyledText. The phone field keeps its own saveable text and reports each accepted edit
 * upward. The sheet turns off the built-in back dismissal and handles back itself. A focused key
 * listener forwards the hardware back key to the activity dispatcher, where the sheet's
 * BackHandler hides the sheet and then calls onDismissRequest.
 */
package com.milarex.neobroker.components

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import kotlinx.coroutines.launch

@Composable
fun MilarexMediumText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int? = null,
    overflow: TextOverflow? = null,
    textAlign: TextAlign? = null,
    onClick: (() -> Unit)? = null
) {
    // onClick is passed by name while the other arguments are positional, so they must stay in
    // MilarexStyledText's parameter order.
    MilarexStyledText(text, MaterialTheme.typography.displayMedium, modifier, color, maxLines, overflow, textAlign, onClick = onClick)
}

@Composable
fun MilarexMediumTextPrimary(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    textAlign: TextAlign? = null,
    onClick: (() -> Unit)? = null
) {
    // maxLines and overflow are not forwarded, so they stay null here and only colour and
    // alignment can be adjusted.
    MilarexMediumText(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        onClick = onClick
    )
}

/**
 * Unlike the other medium wrappers, the caller can replace textStyle, and displayMedium is only
 * the default.
 */
@Composable
fun MilarexMediumTextSecondary(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalCustomColors.current.secondaryTextColor,
    maxLines: Int? = null,
    textStyle: TextStyle = MaterialTheme.typography.displayMedium,
    overflow: TextOverflow? = null,
    textAlign: TextAlign? = null,
    onClick: (() -> Unit)? = null
) {
    // null means no line limit, and overflow defaults to Clip (in MilarexStyledText).
    MilarexStyledText(text, textStyle, modifier, color, maxLines, overflow, textAlign, onClick = onClick)
}

/**
 * The parent never sets the value; it only receives changes, so it cannot prefill or clear the
 * field.
 */
@Composable
fun MilarexMobileOutlineTextField(
    hint: String,
    countryCode: String,
    maxLength: Int = 10,
    onValueChange: (String) -> Unit
) {
    // Starts empty and survives configuration changes because it is saved state.
    val textFieldValue = rememberSaveable { mutableStateOf("") }
    // Read during composition so that onDone can clear focus, which closes the keyboard.
    val focusManager = LocalFocusManager.current
    // The phone number is always laid out left to right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // An edit longer than maxLength is dropped whole; with the default 10, pasting 11
        // characters leaves the previous text and skips the callback.
        OutlinedTextField(
            value = textFieldValue.value,
            onValueChange = { newValue ->
                if (newValue.length <= maxLength) {
                    textFieldValue.value = newValue
                    // Runs only after local state holds the same value, so caller and field agree.
                    onValueChange(newValue)
                }
            },
            modifier = Modifier
                .fillMaxWidth(),
            singleLine = true,
            prefix = {
                Text(text = countryCode)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            )
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MilarexModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties(),
    content: @Composable ColumnScope.() -> Unit
) {
    // Scope outlives a single back press, so the hide animation can finish.
    val scope = rememberCoroutineScope()
    // Registers on the same dispatcher that the key handler below calls, and is active while the
    // sheet is shown or partially expanded.
    BackHandler(enabled = sheetState.currentValue != SheetValue.Hidden) {
        // The caller's flag is honoured here because the underlying sheet always receives false.
        if (properties.shouldDismissOnBackPress) {
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                // invokeOnCompletion also runs if the hide is cancelled, so dismissal is reported
                // only when the sheet really ended invisible.
                if (!sheetState.isVisible) {
                    onDismissRequest()
                }
            }
        }
    }
    // Attached through the modifier and focused by the LaunchedEffect inside the content.
    val focusRequester = remember { FocusRequester() }
    val backPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // Taken from the custom theme, so callers cannot override the sheet colour.
    val containerColor = LocalCustomColors.current.bottomNavigationBackgroundColor

    // Swipes and scrim taps still go straight to onDismissRequest, and only securePolicy is copied
    // from the caller's properties.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent { event ->
                // Hardware back key is forwarded to the activity's back dispatcher
                if (event.key == Key.Back) {
                    // The key is consumed even when no dispatcher owner exists, so back then does
                    // nothing. Only the key-up event dispatches, once per press.
                    if (event.type == KeyEventType.KeyUp) {
                        backPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                    }
                    // Both key-down and key-up are consumed, so nothing else sees the back key.
                    true
                } else {
                    // Other keys propagate normally.
                    false
                }
            }
            .imePadding(),
        containerColor = containerColor,
        properties = ModalBottomSheetProperties(
            securePolicy = properties.securePolicy,
            shouldDismissOnBackPress = false
        ),
        content = {
            content()
            // Runs once after the sheet's first composition, when the requester is already attached.
            LaunchedEffect(Unit) {
                // The sheet must hold focus, or onKeyEvent never receives the back key.
                focusRequester.requestFocus()
            }
        }
    )
}
