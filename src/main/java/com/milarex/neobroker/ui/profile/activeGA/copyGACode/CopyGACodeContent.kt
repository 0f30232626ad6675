/*
 * Renders step 2 of the activation flow: a description, the step indicator, and, once gaCode holds
 * Success, the code box and a Next button. Copying runs through shared state. onCopyTextClicked
 * (for example a CopyTextClickedHandler) writes the text into onCopyLink, which causes a
 * recomposition, and the block at the end then copies that text and clears it. Any UiState other
 * than Success shows only the header part.
 */
package com.milarex.neobroker.ui.profile.activeGA.copyGACode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexComponentContainer
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.utils.CompanionHolderM
import com.milarex.neobroker.utils.copyToClipboard
import model.UiState.Success
import model.UiState

@Composable
fun CopyGACodeContent(
    paddingValues: PaddingValues,
    navigateToNextStep: () -> Unit,
    gaCode: State<UiState>,
    onCopyTextClicked: (String) -> Unit,
    onCopyLink: MutableState<String>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingValues.calculateTopPadding())
    ) {
        MilarexMediumText(
            text = stringResource(id = R.string.active_ga_description)
        )
        Spacer(modifier = Modifier.height(16.dp))
        StepsView(currentStep = 2)
        Spacer(modifier = Modifier.height(16.dp))

        // Reading gaCode.value here subscribes this composable, so it recomposes when the state
        // changes, for example from Idle to Success.
        when (val state = gaCode.value) {
            is Success -> {
                MilarexComponentContainer {
                    DisplayGACode(state, onCopyTextClicked)
                }
                Spacer(modifier = Modifier.height(120.dp))

                MilarexButton(
                    buttonText = stringResource(R.string.next)
                ) {
                    navigateToNextStep.invoke()
                }
            }

            else -> {
            }
        }
    }

    // This runs during composition. Setting the value back to an empty string right after copying
    // makes the next recomposition skip the block, so one click copies once, and copying the same
    // text again still works.
    if (onCopyLink.value.isNotEmpty()) {
        CompanionHolderM.companion.copyToClipboard(
            onCopyLink.value, LocalContext.current
        )
        onCopyLink.value = ""
    }
}
