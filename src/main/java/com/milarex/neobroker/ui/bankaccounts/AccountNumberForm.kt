/*
 * Keeps no state of its own: number, isSubmitted and isLoading are MutableStates owned by the
 * caller. The field writes number, and the button raises isSubmitted and then calls onSubmit. The
 * caller's outcome handling resets isLoading and clears number on success. The LaunchedEffect then
 * finds a submitted, idle, empty form and navigates back.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons

/**
 * The add-account form that cards and Sheba numbers share: the toolbar, a field of exactly [digits]
 * digits and the submit button. After a submitted number is added (the number is cleared), the
 * screen goes back.
 */
@Composable
internal fun AccountNumberForm(
    title: String,
    number: MutableState<String>,
    digits: Int,
    navigateToBack: () -> Unit,
    focusManager: FocusManager,
    isSubmitted: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    onSubmit: () -> Unit,
) {
    // Keyed on isLoading and number only, so a change to isSubmitted alone does not rerun this
    // check.
    LaunchedEffect(isLoading.value, number.value) {
        // All three conditions are needed. Clearing the field by hand leaves isSubmitted false,
        // and while a request is loading the form waits for it to finish.
        if (isSubmitted.value && !isLoading.value && number.value.isEmpty()) {
            // Lowered before navigating, so a later empty number cannot cause a second navigation
            // back.
            isSubmitted.value = false
            navigateToBack()
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        MilarexToolbar(
            title = title,
            backIcon = LocalCustomIcons.current.icAcmeBack,
            onBackClicked = navigateToBack
        )
        // Input longer than digits is dropped whole. For example, with digits = 16, a 17-character
        // paste leaves the field unchanged.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            value = number.value,
            onValueChange = {
                if (it.length <= digits) {
                    number.value = it
                    // Editing after a submit lowers the flag, so clearing the field later does not
                    // navigate back. This is skipped while loading, so a pending submit still
                    // counts.
                    if (!isLoading.value) isSubmitted.value = false
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            visualTransformation = visualTransformation,
            leadingIcon = leadingIcon,
            singleLine = true
        )
        // Enabled only at exactly digits characters with no load in progress; 15 of 16 characters
        // keeps it disabled. On click, focus is cleared and isSubmitted is raised before onSubmit
        // runs.
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = stringResource(R.string.submit),
            enabled = number.value.length == digits && !isLoading.value,
            onClick = {
                focusManager.clearFocus()
                isSubmitted.value = true
                onSubmit()
            }
        )
    }
}
