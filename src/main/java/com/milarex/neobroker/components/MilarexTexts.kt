/*
 * Wraps Material3 Text for the app's text styles. Each named variant picks a typography slot from
 * MaterialTheme and a default colour, then calls MilarexStyledText. MilarexStyledText turns a null
 * maxLines into no line limit and a null overflow into clipping, and adds click handling only when
 * a handler is given. Each variant exposes only some options; an option a variant does not pass
 * keeps MilarexStyledText's null default.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

/** Sizes of the app's icons; M is the size of a Material icon. */
object MilarexIconSize {
    val M = 24.dp
}

/** The app's text in a given style; the sized texts below differ only in style and default colour. */
@Composable
fun MilarexStyledText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int? = null,
    overflow: TextOverflow? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    onClick: (() -> Unit)? = null
) {
    // clickable is added only with a handler, so plain text gets no click semantics or ripple.
    Text(
        text = text,
        modifier = if (onClick != null) modifier.clickable { onClick() } else modifier,
        color = color,
        textAlign = textAlign,
        textDecoration = textDecoration,
        overflow = overflow ?: TextOverflow.Clip,
        maxLines = maxLines ?: Int.MAX_VALUE,
        style = style
    )
}

/**
 * Unlike the other variants, the colour defaults to Color.Unspecified, so the colour comes from
 * the style or from LocalContentColor.
 */
@Composable
fun MilarexText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    textSize: TextUnit = TextUnit.Unspecified,
    onClick: (() -> Unit)? = null
) {
    // merge keeps displayMedium's other attributes. An Unspecified textSize is ignored by merge,
    // so displayMedium's own font size stays.
    MilarexStyledText(
        text = text,
        style = MaterialTheme.typography.displayMedium.merge(TextStyle(fontSize = textSize)),
        modifier = modifier,
        color = textColor,
        onClick = onClick
    )
}

/**
 * displaySmall in onSurface, with every option forwarded except textDecoration.
 */
@Composable
fun MilarexSmallText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int? = null,
    overflow: TextOverflow? = null,
    textAlign: TextAlign? = null,
    onClick: (() -> Unit)? = null
) {
    // The arguments are positional and must follow MilarexStyledText's order. Because
    // textDecoration is skipped, onClick has to be passed by name.
    MilarexStyledText(text, MaterialTheme.typography.displaySmall, modifier, color, maxLines, overflow, textAlign, onClick = onClick)
}

/**
 * modifier comes before text here, so callers usually pass text by name.
 */
@Composable
fun MilarexSmallTextSecondary(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalCustomColors.current.secondaryTextColor,
    maxLines: Int? = null,
    overflow: TextOverflow? = null,
    textAlign: TextAlign? = null,
    onClick: (() -> Unit)? = null
) {
    // Same call as MilarexSmallText; only the default colour differs.
    MilarexStyledText(text, MaterialTheme.typography.displaySmall, modifier, color, maxLines, overflow, textAlign, onClick = onClick)
}

/**
 * The only variant that forwards textDecoration.
 */
@Composable
fun MilarexSmallTextPrimary(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    textDecoration: TextDecoration? = null,
    onClick: (() -> Unit)? = null
) {
    // maxLines, overflow and textAlign keep their defaults, so the text wraps with no line limit.
    MilarexStyledText(text, MaterialTheme.typography.displaySmall, modifier, color, textDecoration = textDecoration, onClick = onClick)
}

/**
 * titleSmall with no click, line or alignment options.
 */
@Composable
fun MilarexSmallBoldText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    // Only text, style, modifier and colour are passed; everything else takes MilarexStyledText's
    // defaults.
    MilarexStyledText(text, MaterialTheme.typography.titleSmall, modifier, color)
}

/**
 * Offers maxLines but not overflow.
 */
@Composable
fun MilarexLargeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int? = null,
    textAlign: TextAlign? = null,
    onClick: (() -> Unit)? = null
) {
    // overflow stays null and so becomes Clip. With maxLines = 1, long text is cut off without an
    // ellipsis.
    MilarexStyledText(text, MaterialTheme.typography.displayLarge, modifier, color, maxLines, textAlign = textAlign, onClick = onClick)
}

/**
 * labelSmall in the primary colour, with no other options.
 */
@Composable
fun MilarexLabelText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary
) {
    // Only text, style, modifier and colour are passed.
    MilarexStyledText(text, MaterialTheme.typography.labelSmall, modifier, color)
}
