/*
 * Builds two reusable Compose pieces: the content of a result bottom sheet and a rounded search
 * field. The sheet stacks a receipt icon chosen by a success flag, a centered title, description
 * content drawn by the caller and one confirm button, and it keeps no state of its own. The search
 * field keeps its own text in saveable state, so the text survives recreation. Every edit, and
 * every tap on the clear icon, sends the new text to onValueChanged, while the keyboard search
 * action and the search icon pass the text to clickOnSearch.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon

/**
 * Stateless: onConfirmClicked only forwards the button tap, and nothing here closes the sheet, so
 * the caller handles dismissal.
 */
@Composable
fun MilarexRecipeBottomSheetDialog(
    isHighlighted: Boolean = true,
    title: String,
    description: @Composable () -> Unit,
    buttonText: String,
    onConfirmClicked: () -> Unit,
) {
    // The background uses a rectangle shape, so all corners are square. wrapContentHeight lets the
    // column size itself to its children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalCustomColors.current.bottomNavigationBackgroundColor, RectangleShape)
            .padding(horizontal = 20.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A true isHighlighted picks the success receipt icon and false picks the failed one.
        // Because the default is true, a failure sheet must pass false explicitly.
        MilarexIcon(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            width = 48.dp,
            height = 48.dp,
            iconRes = if (isHighlighted) LocalCustomIcons.current.icAcmeSuccessReceipt
                    else LocalCustomIcons.current.icAcmeFailedReceipt
        )

        Spacer(modifier = Modifier.height(8.dp))

        MilarexMediumText(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.End),
            text = title,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The description is invoked inside the Column scope, so whatever the caller emits is
        // stacked between the title's spacer and the 24 dp gap above the button.
        description.invoke()
        
        Spacer(modifier = Modifier.height(24.dp))

        MilarexButton(
            text = buttonText,
            onClick = { onConfirmClicked() }
        )
    }
}

/**
 * The text always starts empty, and no parameter can seed or reset it from outside, so the caller
 * only learns the text through the two callbacks.
 */
@Composable
fun MilarexSearchInputTextField(
    modifier: Modifier = Modifier,
    hint: String,
    keyboardType: KeyboardType = KeyboardType.Password,
    clickOnSearch: (text: String) -> Unit,
    onValueChanged: (text: String) -> Unit
) {
    // The keyboard controller and focus manager are read here so the search action can hide the
    // keyboard and drop focus before reporting the query. The controller can be null, which is why
    // it is called with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val localFocusManager = LocalFocusManager.current
    // rememberSaveable keeps the query across configuration changes. A plain String is stored,
    // which the default saver can handle.
    val textFieldValue = rememberSaveable { mutableStateOf("") }
    
    Box(
        modifier = modifier
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(16.dp)
            )
    ) {
        // singleLine together with ImeAction.Search makes the keyboard show a search key. Pressing
        // it runs onSearch instead of inserting a newline.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(16.dp)
                ),
            value = textFieldValue.value,
            label = null,
            placeholder = { MilarexMediumText(
                text = hint,
                maxLines = 1
            ) },
            onValueChange = {
                textFieldValue.value = it
                onValueChanged.invoke(textFieldValue.value)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                    localFocusManager.clearFocus()
                    clickOnSearch.invoke(textFieldValue.value)
                }
            ),
            singleLine = true,
            textStyle = MaterialTheme.typography.displayMedium,
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                unfocusedIndicatorColor = Color.Transparent
            ),
            leadingIcon = {
                when {
                    // When there is text, the leading icon is a clear button. Tapping it empties
                    // the state and reports an empty string through onValueChanged, the same way
                    // an edit would.
                    textFieldValue.value.isNotEmpty() -> MilarexIcon(
                        modifier = Modifier
                            .clickable { textFieldValue.value = ""; onValueChanged.invoke(textFieldValue.value) }
                            .padding(all = 4.dp),
                        iconRes = LocalCustomIcons.current.icAcmeClose
                    )
                    else -> MilarexIcon(
                        modifier = Modifier
                            .clickable {
                                // This branch is shown only when the text is empty, so tapping the
                                // search icon always reports an empty query to clickOnSearch.
                                // Unlike the keyboard search action, it leaves the keyboard and
                                // focus as they are.
                                clickOnSearch.invoke(textFieldValue.value)
                            }
                            .padding(all = 4.dp),
                        iconRes = LocalCustomIcons.current.icAcmeSearch
                    )
                }
            }
        )
    }
}
