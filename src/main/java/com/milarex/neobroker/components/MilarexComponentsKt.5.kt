/*
 * Shared Compose building blocks for screens: a title bar, buttons, a card, a spinner, a divider,
 * an empty-list image and a wrapper that forces left-to-right layout. Most take their default
 * colors and icons from LocalCustomColors and LocalCustomIcons, which are read at the caller's
 * composition, so they follow whatever theme is provided above them. Both buttons hide the soft
 * keyboard before running their handler. The functions share no state, and none depends on another
 * being called first.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Title bar with the title at the start and, only when showIcon is true, a close icon pushed to
 * the far end by SpaceBetween.
 */
@Composable
fun MilarexBottomSheetDialogTitleBar(
    modifier: Modifier = Modifier,
    title: String,
    showIcon: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MilarexText(text = title)
        if (showIcon) {
            // A defaulted onClick is null, and the icon's click is built around that null.
            MilarexIcon(iconRes = LocalCustomIcons.current.icAcmeClose, onClick = { onClick?.invoke() })
        }
    }
}

/**
 * The default modifier sets full width and a 48dp height. Passing any modifier replaces both, so a
 * caller that passes one must set the size itself.
 */
@Composable
fun MilarexButton(
    modifier: Modifier = Modifier.fillMaxWidth().height(48.dp),
    text: String,
    color: Color = LocalCustomColors.current.titleOfButtons,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Button(
        // The keyboard is hidden first, when there is one, then onClick runs.
        onClick = {
            keyboardController?.hide()
            onClick()
        },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
    ) {
        // A disabled button ignores color and uses the disabled color from LocalCustomColors.
        MilarexTitleText(text = text, color = if (enabled) color else LocalCustomColors.current.unselectedItemColor)
    }
}

/**
 * Card whose corners are clipped to a rounded shape, filled with a background color that defaults
 * to the theme's light card color.
 */
@Composable
fun MilarexCard(
    modifier: Modifier = Modifier,
    color: Color = LocalCustomColors.current.cardBackgroundLight,
    cornerRadius: Dp? = 8.dp,
    content: @Composable () -> Unit,
) {
    // A null cornerRadius falls back to 8.dp, the same value as the default, so null and the
    // default give identical corners.
    val cornerSize = cornerRadius ?: 8.dp
    Card(
        modifier = Modifier.clip(RoundedCornerShape(cornerSize)).then(modifier),
        colors = CardDefaults.cardColors(containerColor = color),
    ) {
        content()
    }
}

/**
 * Spinner centered in all the space the parent allows, because the Box fills its parent and the
 * indicator is aligned to the Box's center.
 */
@Composable
fun MilarexCircularProgressBar(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize()) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
fun MilarexDivider(
    modifier: Modifier = Modifier,
    color: Color = LocalCustomColors.current.colorBoarder,
) {
    // The top padding adds 8dp of space above the 1dp line, so the divider takes 9dp of height in
    // total.
    HorizontalDivider(
        modifier = modifier.fillMaxWidth().padding(top = 8.dp),
        thickness = 1.dp,
        color = color
    )
}

@Composable
fun MilarexEmptyListItem(modifier: Modifier = Modifier) {
    // fillMaxWidth followed by wrapContentSize lets the image keep its own size while it is
    // centered horizontally in a full-width slot.
    Image(
        painter = painterResource(LocalCustomIcons.current.icAcmeEmptyList),
        contentDescription = "",
        modifier = modifier.fillMaxWidth().wrapContentSize()
    )
}

/**
 * Unlike MilarexButton, this button takes no modifier, so its full width, 48dp height and border
 * are fixed.
 */
@Composable
fun MilarexGoogleButton(
    color: Color = LocalCustomColors.current.titleOfButtons,
    containerColor: Color = Color.Transparent,
    onclick: suspend (CoroutineScope) -> Unit,
) {
    // Coroutines launched from this scope are cancelled when the button leaves the composition, so
    // a running onclick does not outlive the screen.
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val shape = RoundedCornerShape(4.dp)
    Button(
        onClick = {
            keyboardController?.hide()
            // onclick gets the launched coroutine's own scope, and the click returns without
            // waiting for it.
            coroutineScope.launch { onclick(this) }
        },
        modifier = Modifier.fillMaxWidth().height(48.dp)
            .border(BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface), shape),
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_google_logo),
            contentDescription = "Icon of Button",
            modifier = Modifier.size(26.dp) // Set the size of the icon
        )
        Spacer(Modifier.size(8.dp)) // Space between icon and text
        MilarexTitleText(text = stringResource(R.string.sign_in_with_google), color = color)
    }
}

@Composable
fun MilarexLTRView(content: @Composable () -> Unit) {
    // Only the layout direction is overridden, so the content is laid out left to right even
    // inside a right-to-left parent.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        content()
    }
}
