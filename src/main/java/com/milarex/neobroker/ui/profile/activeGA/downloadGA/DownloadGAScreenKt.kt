/*
 * Shows a download step: a heading, an instruction with a "1" step marker, an icon, tappable text
 * that opens a help article, and a button that moves on. Both navigation actions go to the
 * caller's lambdas. The screen only builds the article URL, using the language from the settings
 * repository on its Hilt-injected view model.
 */
package com.milarex.neobroker.ui.profile.activeGA.downloadGA

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import java.text.MessageFormat

@Composable
fun DownloadGAScreen(
    navigateToHowToActiveGALink: (String) -> Unit,
    navigateToNextStep: () -> Unit
) {
    // Obtained from the nearest ViewModelStoreOwner, so the same instance survives recomposition;
    // the screen uses it only for its settings repository.
    val viewModel = hiltViewModel<DownloadGAScreenViewModel>()

    // The language is read inside the lambda, so each tap uses the setting at click time, and that
    // value becomes a path segment of the article URL handed to the caller.
    val onNavigateToActiveGALinkClicked = remember {
        {
            // Help article in the language chosen in the settings
            val activeGALink =
                "https://support.broker.example/hc/" + viewModel.settingRepository.getLanguage() + "/articles/how-to-set-up-two-factor-authentication"
            navigateToHowToActiveGALink(activeGALink)
        }
    }
    // Wraps the caller's callback so the button receives a remembered instance rather than a new
    // lambda on each recomposition.
    val navigateToNextStepClicked = remember {
        {
            navigateToNextStep.invoke()
        }
    }

    // Only the Scaffold's top padding is applied; the bottom and side insets are not used by the
    // column.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MilarexMediumText(
                modifier = Modifier,
                text = stringResource(R.string.download_app)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // MessageFormat puts "3" in place of a {0} argument in the resource text, if it
                // has one; a single apostrophe in the resource would be read as a quote mark.
                MilarexMediumTextSecondary(
                    text = stringResource(R.string.desc_for_install_ga)
                        .let { MessageFormat.format(it, "3") }
                )
                // SpaceBetween pushes this step number to the far end of the row, opposite the
                // instruction.
                MilarexMediumText(
                    text = "1"
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                MilarexIcon(
                    iconRes = LocalCustomIcons.current.icAcmeDownloadGA
                )
            }
            Spacer(modifier = Modifier.height(36.dp))
            // clickable comes before padding, so the 20 dp side and 12 dp top and bottom padding
            // are part of the tap area.
            MilarexLargeText(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember { { onNavigateToActiveGALinkClicked() } })
                    .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
                textAlign = TextAlign.Center,
                text = stringResource(R.string.download_ga)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Only moves to the next step; nothing here checks whether the app was installed.
            MilarexButton(
                text = stringResource(R.string.download_ga_link_desc),
                onClick = remember { { navigateToNextStepClicked() } }
            )
        }
    }
}
