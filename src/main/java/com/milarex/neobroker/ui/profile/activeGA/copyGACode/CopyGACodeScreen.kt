/*
 * Shows a fetched code with a copy icon, a step indicator above it and an OK button below that
 * calls navigateToNextStep. The screen collects the view model's uiState; while it is OutcomeEmpty
 * a launched effect asks the view model to fetch, and once it is OutcomeSuccess the code in
 * state.data is drawn. Tapping the copy icon stores the text in copyText, and a second effect
 * keyed on copyText writes it to the clipboard and then clears it.
 */
package com.milarex.neobroker.ui.profile.activeGA.copyGACode

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexVerticalDivider
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import java.text.MessageFormat

@Composable
fun CopyGACodeScreen(navigateToNextStep: () -> Unit = {}) {
    // Initialize ViewModel
    val viewModel: CopyGACodeViewModel = hiltViewModel()

    // Observe the StateFlow from ViewModel
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // for copy
    var copyText by remember {
        // An empty string means nothing is waiting to be copied, and the clipboard effect skips it.
        mutableStateOf("")
    }

    // remember keeps one lambda instance across recompositions, so DisplayGACode gets a stable
    // callback whose only job is to set copyText for the clipboard effect.
    val onCopyTextClicked = remember {
        { text: String ->
            copyText = text
        }
    }

    // Fetch data while nothing has been loaded yet
    LaunchedEffect(uiState) {
        // The effect reruns whenever uiState changes, but a fetch starts only while the state is
        // OutcomeEmpty, so once any other outcome arrives no further fetch is launched unless the
        // state returns to OutcomeEmpty.
        if (uiState is OutcomeEmpty) {
            viewModel.generateGAQR()
        }
    }

    Scaffold { innerPadding ->
        val clipboardManager = LocalClipboardManager.current
        // Keyed on copyText, which is cleared after each copy so copying the same code again
        // changes the key and rewrites the clipboard.
        LaunchedEffect(copyText) {
            // Skips the empty value that the reset below writes, so clearing copyText never
            // touches the clipboard.
            if (copyText.isNotEmpty()) {
                clipboardManager.setText(AnnotatedString(copyText))
                copyText = ""
            }
        }

        Column(Modifier.padding(innerPadding)) {
            // The step number is fixed here; StepsView shows it beside the formatted step text.
            StepsView(step = 2)

            // Copying the delegated state into a local val lets Kotlin smart-cast it to
            // OutcomeSuccess, which a `by` property does not allow.
            val state = uiState
            if (state is OutcomeSuccess) {
                DisplayGACode(state, onCopyTextClicked)
            }

            // The button is shown in every state, so the user can move on before the code has
            // loaded.
            Button(onClick = navigateToNextStep) {
                MilarexMediumText(text = stringResource(android.R.string.ok))
            }
        }
    }
}

@Composable
fun StepsView(step: Int) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
                // MessageFormat puts the argument "3" into the resource string's placeholder.
                MilarexMediumTextSecondary(
                    text = MessageFormat.format(
                        stringResource(R.string.google_authenticator_steps),
                        "3"
                    )
                )

                MilarexMediumText(text = step.toString())

    }
}


@Composable
fun DisplayGACode(state: OutcomeSuccess, onCopyTextClicked: (String) -> Unit) {
    // Bordered row whose width is split by weight, 0.85 to the code text and 0.15 to the divider
    // and copy icon.
    Row(
        Modifier
            .border(
                BorderStroke(1.dp, LocalCustomColors.current.colorBoarder),
                RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            Modifier.weight(0.85f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cast assumes a successful outcome carries a String; any other payload throws
            // ClassCastException here.
            MilarexMediumText(
                text = state.data as String,
                modifier = Modifier.padding(end = 30.dp)
            )
        }
        Row(
            Modifier.weight(0.15f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexVerticalDivider(Modifier.width(1.dp).height(20.dp))
            // fillMaxWidth makes the icon's click area span its whole 15% cell, not just the 24dp
            // image.
            MilarexIcon(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // Passes the same text that is shown, so the clipboard receives exactly
                        // the displayed code.
                        onCopyTextClicked(state.data as String)
                    },
                LocalCustomIcons.current.icAcmeCopy,
                24.dp,
                24.dp
            )
        }
    }
}
