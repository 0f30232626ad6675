/*
 * A composable lambda that draws one centered row, 16 dp below what precedes it, with two small
 * secondary texts: a string looked up by a raw resource id and a fixed version label.
 */
package com.milarex.neobroker.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.milarex.neobroker.components.MilarexSmallTextSecondary

internal val ProfileScreenLambda1: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The id is an integer literal, so stringResource finds the intended text only while it
        // matches an entry in the generated resource table.
        MilarexSmallTextSecondary(text = stringResource(2131887049))
        Spacer(modifier = Modifier.width(8.dp))
        // Hard-coded, so this label changes only when this text is edited.
        MilarexSmallTextSecondary(text = "2.2.0-production")
    }
}
