/*
 * Renders the body of a sheet asking the user to verify their identity: a KYC icon, a heading, and
 * then a row with a dismiss text and a verify button. Because it is an extension on ColumnScope,
 * it can only be called from inside a column scope. Tapping the text runs onClose, and tapping the
 * button runs navigateToKyc.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

@Composable
fun ColumnScope.BottomSheetCheckKycContent(
    onClose: () -> Unit,
    navigateToKyc: () -> Unit
) {
    // The background comes before the padding, so it also fills the padded area, including the
    // extra bottom space that navigationBarsPadding adds for the navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalCustomColors.current.cardBackgroundDark, RectangleShape)
            .padding(start = 20.dp, top = 46.dp, end = 20.dp, bottom = 24.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = LocalCustomIcons.current.icAcmeKyc),
            contentDescription = ""
        )
        MilarexLargeText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            text = stringResource(id = R.string.identification_request)
        )
        // Together with the row's own 24dp top padding, this leaves a 40dp gap under the heading.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 0.4 and 0.6 split the row between this text and the button, so a 320dp row
            // gives them 128dp and 192dp. The wrapper is remembered against onClose, so one
            // instance lasts across recompositions until onClose changes.
            MilarexLargeText(
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(0.4f),
                onClick = remember(onClose) { CheckKycCloseLambda(onClose) },
                text = stringResource(id = R.string.no_thanks_im_good)
            )
            // This wrapper is remembered against navigateToKyc, in the same way as the close
            // wrapper.
            MilarexButton(
                text = stringResource(id = R.string.verify_identity),
                onClick = remember(navigateToKyc) { CheckKycNavigateLambda(navigateToKyc) },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.6f)
            )
        }
    }
}
