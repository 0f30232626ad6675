package com.milarex.neobroker.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The colour roles that Theme.kt hands to its Material schemes. No app values stand anywhere in the
 * code, so each role holds Material 3's baseline value of the same role. The palette colours fill the
 * cardBackgroundDark slot of the custom palettes, whose other slots (white text, dark bars) are of a
 * dark design in both; so both hold one placeholder dark card colour, set off from the background,
 * under which the white, grey, green and red texts read.
 */
object ColorConstants {
    private val dark = darkColorScheme()
    private val light = lightColorScheme()

    val darkBackground = dark.background
    val darkError = dark.error
    val darkErrorContainer = dark.errorContainer
    val darkInverseOnSurface = dark.inverseOnSurface
    val darkInversePrimary = dark.inversePrimary
    val darkInverseSurface = dark.inverseSurface
    val darkOnBackground = dark.onBackground
    val darkOnError = dark.onError
    val darkOnErrorContainer = dark.onErrorContainer
    val darkOnPrimary = dark.onPrimary
    val darkOnPrimaryContainer = dark.onPrimaryContainer
    val darkOnSecondary = dark.onSecondary
    val darkOnSecondaryContainer = dark.onSecondaryContainer
    val darkOnSurface = dark.onSurface
    val darkOnSurfaceVariant = dark.onSurfaceVariant
    val darkOnTertiary = dark.onTertiary
    val darkOnTertiaryContainer = dark.onTertiaryContainer
    val darkOutline = dark.outline
    val darkPaletteColor = Color(0xFF1E232B)
    val darkPrimary = dark.primary
    val darkPrimaryContainer = dark.primaryContainer
    val darkSecondary = dark.secondary
    val darkSecondaryContainer = dark.secondaryContainer
    val darkSurface = dark.surface
    val darkSurfaceVariant = dark.surfaceVariant
    val darkTertiary = dark.tertiary
    val darkTertiaryContainer = dark.tertiaryContainer
    val lightBackground = light.background
    val lightError = light.error
    val lightErrorContainer = light.errorContainer
    val lightInverseOnSurface = light.inverseOnSurface
    val lightInversePrimary = light.inversePrimary
    val lightInverseSurface = light.inverseSurface
    val lightOnBackground = light.onBackground
    val lightOnError = light.onError
    val lightOnErrorContainer = light.onErrorContainer
    val lightOnPrimary = light.onPrimary
    val lightOnPrimaryContainer = light.onPrimaryContainer
    val lightOnSecondary = light.onSecondary
    val lightOnSecondaryContainer = light.onSecondaryContainer
    val lightOnSurface = light.onSurface
    val lightOnSurfaceVariant = light.onSurfaceVariant
    val lightOnTertiary = light.onTertiary
    val lightOnTertiaryContainer = light.onTertiaryContainer
    val lightOutline = light.outline
    val lightPaletteColor = darkPaletteColor
    val lightPrimary = light.primary
    val lightPrimaryContainer = light.primaryContainer
    val lightSecondary = light.secondary
    val lightSecondaryContainer = light.secondaryContainer
    val lightSurface = light.surface
    val lightSurfaceVariant = light.surfaceVariant
    val lightTertiary = light.tertiary
    val lightTertiaryContainer = light.tertiaryContainer
}
