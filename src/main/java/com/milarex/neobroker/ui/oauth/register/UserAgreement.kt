package com.milarex.neobroker.ui.oauth.register

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.milarex.neobroker.R

/**
 * The terms and conditions link; a click hands its title and page to onLinkClicked.
 */
@Composable
fun UserAgreement(
    linkColor: Color,
    onLinkClicked: (String, String) -> Unit
) {
    val title = stringResource(R.string.profile_terms_and_conditions)
    Text(
        text = title,
        color = linkColor,
        modifier = Modifier.clickable { onLinkClicked(title, "https://broker.example/fa/terms-and-conditions") }
    )
}
