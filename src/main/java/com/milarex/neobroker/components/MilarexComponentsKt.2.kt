/*
 * Shared Compose building blocks for screen headers: a title text that is clickable only when it
 * is given a handler, and a toolbar in two overloads. The state overload reads a
 * MilarexToolbarState and forwards it to the parameter overload. The parameter overload draws a
 * full-width row with a start icon slot, a centered title and an end slot, and puts a divider
 * under that row.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon

@Composable
fun MilarexTitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    onClick: (() -> Unit)? = null,
    textAlign: TextAlign? = null
) {
    // The clickable modifier is added only when onClick is non-null, so a plain title has no click
    // handling at all.
    Text(
        text = text,
        modifier = if (onClick != null) modifier.clickable { onClick() } else modifier,
        color = color,
        style = MaterialTheme.typography.titleLarge,
        textAlign = textAlign,
    )
}

@Composable
fun MilarexToolbar(milarexToolbarState: MilarexToolbarState) {
    // When there is no back button, only the title is passed on, so firstIconAtEnd, endIconText
    // and onFirstIconClicked are ignored even if the state sets them.
    if (milarexToolbarState.hasBackButton) {
        // Tapping the back icon runs the state's onBackButtonClicked, or else pops its navController.
        MilarexToolbar(
            title = milarexToolbarState.title,
            backIcon = LocalCustomIcons.current.icAcmeBack,
            onBackClicked = { milarexToolbarState.onBackButtonClicked?.invoke() ?: milarexToolbarState.navController?.popBackStack() },
            firstIcon = milarexToolbarState.firstIconAtEnd,
            endIconText = milarexToolbarState.endIconText,
            onFirstIconClicked = milarexToolbarState.onFirstIconClicked
        )
    } else {
        MilarexToolbar(
            title = milarexToolbarState.title,
        )
    }
}

@Composable
fun MilarexToolbar(
    title: String,
    backIcon: Int? = null,
    onBackClicked: (() -> Unit)? = null,
    firstIcon: Int? = null,
    endIconText: String? = null,
    customContent: (@Composable (Modifier) -> Unit)? = null,
    onFirstIconClicked: (() -> Unit)? = null
) {
    // Padding has no bottom value, so the divider sits directly under the icon and title row.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // This 24dp start slot is always laid out, so it stays empty when backIcon is null.
            Column(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Center
            ) {
                // backIcon is a resource Int that is passed to MilarexIcon at a 24 by 24 dp size.
                backIcon?.let {
                    MilarexIcon(
                        Modifier.clickable {
                            onBackClicked?.invoke()
                        },
                        it,
                        24.dp,
                        24.dp
                    )
                }
            }
            // The title is aligned to the Box center, not placed between the side slots, so it
            // stays centered whether or not the start and end slots hold anything.
            MilarexLargeText(
                title,
                Modifier.align(Alignment.Center)
            )

            // Custom end content replaces the default end text and icon
            customContent?.invoke(
                Modifier
                    .height(24.dp)
                    .align(Alignment.CenterEnd)
            )
            // The default end slot is built only when customContent is absent, so the two never
            // show at the same time.
            if (customContent == null) {
                // If both endIconText and firstIcon are set, they stack vertically inside this one
                // 24dp-high column.
                Column(
                    modifier = Modifier
                        .height(24.dp)
                        .align(Alignment.CenterEnd)
                ) {
                    // The label and the icon both call the same onFirstIconClicked handler, so a
                    // tap on either one gives the same result.
                    endIconText?.let {
                        MilarexLabelText(
                            it,
                            Modifier.clickable {
                                onFirstIconClicked?.invoke()
                            }
                        )
                    }
                    firstIcon?.let {
                        MilarexIcon(
                            Modifier
                                .fillMaxSize()
                                .clickable {
                                    onFirstIconClicked?.invoke()
                                },
                            it,
                            24.dp,
                            24.dp
                        )
                    }
                }
            }
        }
        // The divider is the last child of the outer Column, so it spans the padded width below
        // the row.
        MilarexDivider(Modifier.fillMaxWidth())
    }
}
