/*
 * Builds a bottom-sheet body that asks the user to confirm logging out. It shows a title, a
 * secondary description and a full-width green confirm button, and hands the tap to the caller's
 * onConfirm.
 */
package com.milarex.neobroker.ui.profile.logout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

@Composable
fun BottomSheetLogoutConfirmation(onConfirm: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 24.dp)
            .navigationBarsPadding(),
    ) {
        MilarexTitleText(
            text = stringResource(R.string.are_you_sure)
        )
        MilarexSmallTextSecondary(
            modifier = Modifier
                .padding(top = 16.dp),
            text = stringResource(R.string.logout_desc)
        )
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 120.dp
                ),
            text = stringResource(R.string.confirm),
            containerColor = LocalCustomColors.current.green,
            onClick = { onConfirm() }
        )
    }
}
