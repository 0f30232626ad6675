/*
 * Renders a bottom-sheet body with a circled report icon, a confirmation message and a support
 * line whose number text can be tapped. Tapping the number only sets a remembered boolean. That
 * state write triggers recomposition, and the block after the Column then reads the flag, starts
 * an ACTION_DIAL intent from the composition's Context and clears the flag. The bottom button does
 * not dial; it only forwards to the dismiss callback supplied by the caller.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity.editProfileFieldBottomSheetDialog

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexLTRView
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.ui.widgets.MilarexIcon

@Composable
fun EditProfileFieldBottomSheetDialog(onDismissEditProfileFieldBottomSheetDialogClicked: () -> Unit) {
    // Held in remember so the tap survives recomposition; it starts false, so the dialer is not
    // opened when the sheet is first shown.
    val isCallMobile = remember { mutableStateOf(false) }
    // The click handler is remembered, so the clickable modifier gets the same lambda instance on
    // every recomposition.
    val onCallSupportClicked: () -> Unit = remember {
        return@remember {
            isCallMobile.value = true
        }
    }

    // navigationBarsPadding keeps the content, including the button, above the system navigation
    // bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 20.dp
            )
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = CircleShape
                )
                .align(Alignment.CenterHorizontally)
        ) {
            MilarexIcon(
                iconRes = R.drawable.ic_report_full,
                modifier = Modifier.align(Alignment.Center),
                width = 38.dp,
                height = 38.dp
            )
        }
        Spacer(Modifier.height(16.dp))
        MilarexMediumText(
            text = stringResource(R.string.to_confirm_your_information)
        )
        Spacer(Modifier.height(32.dp))
        MilarexLTRView {
            MilarexMediumText(
                text = stringResource(R.string.please_call_our_support)
            )
            // Only this second text, the number, is clickable; the line before it does nothing
            // when tapped.
            MilarexMediumText(
                text = stringResource(R.string.please_call_our_support_number),
                modifier = Modifier.clickable { onCallSupportClicked() }
            )
        }
        Spacer(Modifier.height(64.dp))
        MilarexButton(
            text = stringResource(R.string.call_support),
            onClick = { onDismissEditProfileFieldBottomSheetDialogClicked() }
        )
    }
    // Opens the dialer once after the support number was tapped, then resets the flag.
    if(isCallMobile.value) {
        val context = LocalContext.current
        val intent = Intent()
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel: 0900 000 0000")
        context.startActivity(intent)
        // Without this reset, every later recomposition would start the dialer again; the write
        // schedules one more pass, which sees false.
        isCallMobile.value = false
    }
}
