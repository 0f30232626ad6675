/*
 * Builds the outlined Compose form controls: a bordered button and several single-line outlined
 * text fields, all on transparent containers with borders taken from MaterialTheme and
 * LocalCustomColors. Each text field keeps its own text in rememberSaveable state, so typed text
 * lasts through recomposition and configuration changes, and no parameter sets it from outside.
 * Callers only learn of edits through onValueChange. The `text` or `hint` parameter fills the
 * floating label, not the field's content. The password field adds a second saved flag that
 * switches masking and is reported through onVisibilityChange.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection.Ltr
import androidx.compose.ui.unit.LayoutDirection.Rtl
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

/**
 * Draws a transparent Surface framed by a 1dp border in the given shape, showing `title` as its
 * only content. The `enabled` flag picks between two Surfaces rather than passing a flag down, so
 * the disabled look and the lack of a click handler both come from choosing a branch.
 */
@Composable
fun MilarexOutlineButton(
    modifier: Modifier = Modifier.fillMaxWidth().height(48.dp),
    enabled: Boolean = true,
    title: String,
    onClick: () -> Unit,
    shape: Shape = RoundedCornerShape(4.dp),
) {

    // Disabled branch: the modifier chain has no clickable, so taps do nothing, and the border
    // uses the theme's unselectedItemColor in place of primary to show the state.
    if (!enabled) {
        Surface(
            modifier = modifier
                .clip(shape)
                .border(
                    BorderStroke(
                        1.dp,
                        LocalCustomColors.current.unselectedItemColor
                    ),
                    shape
                ),
            color = Color.Transparent,
            contentColor = contentColorFor(MaterialTheme.colorScheme.onPrimaryContainer),
        ) {
            // Takes the Surface's content color, so the title matches the enabled branch and only
            // the border differs.
            Text(
                text = title,
            )
        }
    } else {

        // Enabled branch: clickable is the first modifier added to the caller's modifier, so the
        // whole Surface area forwards taps to onClick, and the border uses the primary color.
        Surface(
            modifier = modifier
                .clickable { onClick() }
                .clip(shape)
                .border(BorderStroke(1.dp, MaterialTheme.colorScheme.primary), shape),
            color = Color.Transparent,
            contentColor = contentColorFor(MaterialTheme.colorScheme.onPrimaryContainer),
        ) {
            Text(
                text = title,
            )
        }
    }
}

/**
 * Single-line outlined input whose soft keyboard defaults to KeyboardType.Number; `textColor` is
 * used only for the cursor. A null `text` shows an empty label. The value shown is the internal
 * state, which starts empty at each new place in the composition.
 */
@Composable
fun MilarexOutlineTextField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String? = null,
    keyboardType: KeyboardType = KeyboardType.Number,
    textColor: Color = MaterialTheme.colorScheme.primary,
    onValueChange: (String) -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
) {
    // Saved through rememberSaveable, so a rotation keeps what was typed; the caller cannot preset
    // or clear it.
    var textFieldValue by rememberSaveable {
        mutableStateOf("")
    }
    // The two calls differ only in that the first passes `leadingIcon` and the second passes
    // VisualTransformation.None; any change to colors, keyboard or label must be made in both.
    if (leadingIcon != null)
        // Each edit first stores the new string, then hands the same string to the caller
        // unchanged; there is no filtering, and KeyboardType only hints which soft keyboard to
        // show. Typing "12" then "3" stores "123" and calls onValueChange("123").
        OutlinedTextField(
            textStyle = MaterialTheme.typography.bodyMedium,
            colors = OutlinedTextFieldDefaults.colors(
                disabledContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                cursorColor = textColor,
                unfocusedBorderColor = LocalCustomColors.current.unselectedItemColor,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
            ),
            modifier = modifier,
            value = textFieldValue,
            label = {
                Text(
                    text = text.orEmpty(),
                )
            },
            onValueChange = {
                textFieldValue = it
                onValueChange.invoke(it)
            },
            leadingIcon = leadingIcon,
            singleLine = true,
        )
    else
        OutlinedTextField(
            textStyle = MaterialTheme.typography.bodyMedium,
            colors = OutlinedTextFieldDefaults.colors(
                disabledContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                cursorColor = textColor,
                unfocusedBorderColor = LocalCustomColors.current.unselectedItemColor,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
            ),
            modifier = modifier,
            value = textFieldValue,
            label = {
                Text(
                    text = text.orEmpty(),
                )
            },
            onValueChange = {
                textFieldValue = it
                onValueChange.invoke(it)
            },
            visualTransformation = VisualTransformation.None,
            singleLine = true,
        )
}

/**
 * Password input that starts masked; the trailing eye button flips masking, and when `icon` is
 * given it is drawn as a leading icon described by `contentDescription`. The label shows `hint`.
 * Masking changes only the display: onValueChange always receives the plain text.
 */
@Composable
fun MilarexPasswordTextField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    hint: String,
    keyboardType: KeyboardType = KeyboardType.Password,
    icon: ImageVector? = null,
    onIconClick: (() -> Unit)? = null,
    contentDescription: String? = null,
    onValueChange: ((String) -> Unit),
    onVisibilityChange: ((Boolean) -> Unit)? = null,
) {
    // Saved text, shared by both branches below and passed unfiltered to onValueChange on every
    // edit.
    var textFieldValue by rememberSaveable {
        mutableStateOf("")
    }
    // true shows the password as plain text
    var passwordVisible by rememberSaveable {
        // Starts false, so the first display is masked; being saveable, the chosen visibility also
        // survives a rotation.
        mutableStateOf(false)
    }
    // Both branches build the same field except for the leading icon, so style or toggle changes
    // must be copied into each.
    if (icon != null) {
        OutlinedTextField(
            textStyle = MaterialTheme.typography.bodyMedium,
            colors = OutlinedTextFieldDefaults.colors(
                disabledContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = LocalCustomColors.current.unselectedItemColor,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
            ),
            leadingIcon = {
                Box(modifier = Modifier) {
                    // Uses the same MilarexIconSize.M as the eye toggle so both ends of the field
                    // match.
                    Icon(
                        imageVector = icon,
                        contentDescription = contentDescription,
                        modifier = Modifier.size(MilarexIconSize.M)
                    )
                }
            },
            modifier = modifier,
            value = textFieldValue,
            label = {
                Text(
                    text = hint,
                )
            },
            onValueChange = {
                textFieldValue = it
                onValueChange.invoke(it)
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(
                    onClick = {
                        passwordVisible = !passwordVisible
                        onVisibilityChange?.invoke(passwordVisible)
                    },
                ) {
                    // The image and description show the action a tap will take. Traced: the state
                    // starts false, so the field shows Visibility and "Show password"; a tap sets
                    // it true, calls onVisibilityChange(true), unmasks the text and switches to
                    // VisibilityOff and "Hide password".
                    Icon(
                        modifier = Modifier.size(MilarexIconSize.M),
                        imageVector = if (passwordVisible) Icons.Outlined.VisibilityOff
                        else Icons.Outlined.Visibility,
                        contentDescription = if (passwordVisible) "Hide password" else "Show password",
                    )
                }
            },
            singleLine = true,
        )
    } else {
        // Branch without a leading icon; the same text state, masking rule and eye toggle apply.
        OutlinedTextField(
            textStyle = MaterialTheme.typography.bodyMedium,
            colors = OutlinedTextFieldDefaults.colors(
                disabledContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = LocalCustomColors.current.unselectedItemColor,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
            ),
            modifier = modifier,
            value = textFieldValue,
            label = {
                Text(
                    text = hint,
                )
            },
            onValueChange = {
                textFieldValue = it
                onValueChange.invoke(it)
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(
                    onClick = {
                        passwordVisible = !passwordVisible
                        onVisibilityChange?.invoke(passwordVisible)
                    },
                ) {
                    // Same toggle icon as the branch above; the two must be kept in step.
                    Icon(
                        modifier = Modifier.size(MilarexIconSize.M),
                        imageVector = if (passwordVisible) Icons.Outlined.VisibilityOff
                        else Icons.Outlined.Visibility,
                        contentDescription = if (passwordVisible) "Hide password" else "Show password",
                    )
                }
            },
            singleLine = true,
        )
    }
}

/**
 * Masked read-only field marked deprecated. `text` sets only the label; the value shown is the
 * internal state, and `trailingIcon` is passed straight through.
 */
@Composable
@Deprecated("No in use")
fun MilarexReadOnlyPasswordTextField(
    modifier: Modifier = Modifier,
    text: String? = null,
    keyboardType: KeyboardType = KeyboardType.Password,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Starts empty, and the field is read-only, so typing does not change it.
    var textFieldValue by rememberSaveable {
        mutableStateOf("")
    }
    // readOnly still lets the field take focus and select text but blocks editing, so the
    // onValueChange below is not reached by typing.
    OutlinedTextField(
        textStyle = MaterialTheme.typography.bodyMedium,
        readOnly = true,
        colors = OutlinedTextFieldDefaults.colors(
            disabledContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.onPrimaryContainer,
            unfocusedBorderColor = LocalCustomColors.current.unselectedItemColor,
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
        ),
        modifier = modifier,
        value = textFieldValue,
        label = {
            Text(
                text = text.orEmpty(),
            )
        },
        onValueChange = {
            textFieldValue = it
        },
        visualTransformation = PasswordVisualTransformation(),
        trailingIcon = trailingIcon
    )
}


/**
 * Read-only field marked deprecated, like the password version above but unmasked and with a Text
 * keyboard type by default.
 */
@Composable
@Deprecated("No in use")
fun MilarexReadOnlyTextField(
    modifier: Modifier = Modifier,
    text: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Internal value, starting empty; `text` fills only the label.
    var textFieldValue by rememberSaveable {
        mutableStateOf("")
    }
    // Same read-only setup as the password field, without PasswordVisualTransformation, so any
    // value is shown as plain text.
    OutlinedTextField(
        textStyle = MaterialTheme.typography.bodyMedium,
        readOnly = true,
        colors = OutlinedTextFieldDefaults.colors(
            disabledContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.onPrimaryContainer,
            unfocusedBorderColor = LocalCustomColors.current.unselectedItemColor,
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
        ),
        modifier = modifier,
        value = textFieldValue,
        label = {
            Text(
                text = text.orEmpty(),
            )
        },
        onValueChange = {
            textFieldValue = it
        },
        trailingIcon = trailingIcon
    )
}

/**
 * Number field marked deprecated, with a money icon and a divider at its start and a
 * caller-supplied TextFieldColors whose default is built at the call site from the current theme.
 * `enable` maps to the field's enabled flag and `isError` to its error state.
 */
@Composable
@Deprecated("No in use")
fun MilarexOutlineRTLTextField(
    modifier: Modifier = Modifier,
    text: String? = null,
    isError: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
    enable: Boolean = true,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 16.dp,
    onValueChange: (String) -> Unit,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        disabledContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        focusedContainerColor = Color.Transparent,
        cursorColor = MaterialTheme.colorScheme.onPrimaryContainer,
        focusedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer,
    ),
) {
    // Saved raw text as typed, commas included.
    var textFieldValue by rememberSaveable {
        mutableStateOf("")
    }
    // Forces left-to-right layout for the whole field, so even in a right-to-left locale the money
    // icon and divider stay at the left edge and digits run left to right.
    CompositionLocalProvider(LocalLayoutDirection provides Ltr) {
        // Each edit stores the raw text and then reaches the caller more than once: first
        // unchanged, then again after every comma is removed when the rest parses as an Int.
        // Typing "1,234" stores "1,234" and calls onValueChange("1,234") and then
        // onValueChange("1234").
        OutlinedTextField(
            leadingIcon = {
                Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                    // Sets the Row's height, because IntrinsicSize.Min limits the Row to its
                    // tallest child's minimum height, which here is this icon.
                    Icon(
                        imageVector = Icons.Filled.AttachMoney,
                        contentDescription = "Money",
                    )
                    // The divider fills the Row's height, which is capped at the icon's; the 8dp
                    // vertical padding trims each end, so with the default 24dp icon the visible
                    // line is 24 - 2 × 8 = 8dp tall.
                    VerticalDivider(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .background(MaterialTheme.colorScheme.onPrimaryContainer)
                            .width(1.dp)
                    )
                }
            },
            textStyle = MaterialTheme.typography.bodyMedium,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            modifier = modifier,
            value = textFieldValue,
            label = {
                CompositionLocalProvider(LocalLayoutDirection provides Rtl) {
                    // Only the label's content is laid out right-to-left; the field around it
                    // stays in the outer LTR direction.
                    Text(
                        text = text.orEmpty(),
                    )
                }
            },
            enabled = enable,
            colors = colors,
            onValueChange = {
                textFieldValue = it
                onValueChange.invoke(it)
                val filteredValue = it.filter { char -> char != ',' }
                if (filteredValue.toIntOrNull() != null) onValueChange(filteredValue)
                else onValueChange(text.orEmpty())
            },
            trailingIcon = trailingIcon,
            isError = isError,
        )
    }
}
