/*
 * Shows a blocking update screen: an image, two centered texts, and a button at the bottom that
 * opens a link outside the app. Tapping the button only stores the chosen link in local state. A
 * state-keyed effect then sends an ACTION_VIEW intent and clears the state. An empty string means
 * no launch is pending, so the state works as a one-shot trigger. When updateLink is null, the
 * button falls back to a fixed URL.
 */
package com.milarex.neobroker.ui.forceUpdate

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.components.MilarexSmallText

@Composable
fun ForceUpdateScreen(
    updateLink: String? = null,
) {
    // The link waiting to be opened, or empty when nothing is waiting. It is kept with remember,
    // so it survives recomposition but not a configuration change.
    var openUpdateLink by remember { mutableStateOf("") }

    Scaffold { paddingValues ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp)
            ) {
                Image(
                    painter = painterResource(2131230913),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp)
                )
            }

            Spacer(Modifier.height(32.dp))

            MilarexLargeText(
                text = stringResource(2131887062),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(32.dp))

            MilarexSmallText(
                text = stringResource(2131886626),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )

            // The weight takes the Column's leftover height, which pushes the button below it
            // toward the bottom.
            Spacer(Modifier.weight(1f))

            // The click handler only writes state, so no Activity is started while composing.
            MilarexButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131887040),
                onClick = {
                    openUpdateLink = updateLink ?: "https://broker.example"
                }
            )

            // Once the button has chosen a link, open it in an external viewer
            if (openUpdateLink.isNotEmpty()) {
                // The context has to be read here in composition, because a CompositionLocal
                // cannot be read inside the effect's coroutine.
                val context = LocalContext.current
                LaunchedEffect(openUpdateLink) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(openUpdateLink))
                    context.startActivity(intent)
                    // Clearing the link removes this branch, and the effect leaves composition. A
                    // second tap then sets "" back to the link, recomposes and launches again.
                    // Without the reset, a second tap would write the same value, nothing would
                    // change, and nothing would open.
                    openUpdateLink = ""
                }
            }
        }
    }
}
