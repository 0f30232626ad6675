/*
 * Builds the app's Compose theme from a typography set, a dark Material color scheme, and paired
 * light and dark sets of custom colors and icon resource ids, all handed to content by
 * NeoBrokerTheme. MaterialTheme always receives materialColors. The darkTheme flag only picks
 * which custom color set and icon set are exposed through LocalCustomColors and LocalCustomIcons,
 * and whether system bar icons are drawn light or dark. Outside layout tooling, NeoBrokerTheme
 * also reconfigures the hosting Activity window after each composition. The light and dark icon
 * sets hold the same ids at 52 of their 59 positions and differ at positions 1–4, 50, 51 and 53.
 */
package com.milarex.neobroker.ui.theme

import android.app.Activity
import android.os.Build

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat

import com.milarex.neobroker.ui.theme.custom.CustomColors
import com.milarex.neobroker.ui.theme.custom.CustomIconPalette
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons

/**
 * Title styles use weight W400 and display styles use weight W300 at the same sizes. Line height is 1.5
 * times the font size (16→24, 14→21, 12→18). labelSmall sets line height equal to size (10→10), so
 * multi-line labels sit tight.
 */
val typography = Typography(
    titleLarge = TextStyle(
        fontFamily = AppFontFamilies.fontFamily,
        fontWeight = FontWeight.W400,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.15.sp
    ),
    displayLarge = TextStyle(
        fontFamily = AppFontFamilies.fontFamily,
        fontWeight = FontWeight.W300,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.15.sp
    ),
    titleMedium = TextStyle(
        fontFamily = AppFontFamilies.fontFamily,
        fontWeight = FontWeight.W400,
        fontSize = 14.sp,
        lineHeight = 21.sp,
        letterSpacing = 0.15.sp
    ),

    displayMedium = TextStyle(
        fontFamily = AppFontFamilies.fontFamily,
        fontWeight = FontWeight.W300,
        fontSize = 14.sp,
        lineHeight = 21.sp,
        letterSpacing = 0.15.sp
    ),
    titleSmall = TextStyle(
        fontFamily = AppFontFamilies.fontFamily,
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.15.sp
    ),
    displaySmall = TextStyle(
        fontFamily = AppFontFamilies.fontFamily,
        fontWeight = FontWeight.W300,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.15.sp
    ),
    labelSmall = TextStyle(
        fontFamily = AppFontFamilies.fontFamily,
        fontWeight = FontWeight.W300,
        fontSize = 10.sp,
        lineHeight = 10.sp,
        letterSpacing = 0.15.sp
    )
)

/**
 * Single Material scheme handed to MaterialTheme in both modes, so any component that reads
 * MaterialTheme.colorScheme gets these values even when darkTheme is false. surfaceTint reuses the
 * surface-variant constant, so tonal elevation overlays take that color rather than primary.
 */
val materialColors = darkColorScheme(
    primary = ColorConstants.darkPrimary,
    onPrimary = ColorConstants.darkOnPrimary,
    primaryContainer = ColorConstants.darkPrimaryContainer,
    onPrimaryContainer = ColorConstants.darkOnPrimaryContainer,
    inversePrimary = ColorConstants.darkInversePrimary,
    secondary = ColorConstants.darkSecondary,
    onSecondary = ColorConstants.darkOnSecondary,
    secondaryContainer = ColorConstants.darkSecondaryContainer,
    onSecondaryContainer = ColorConstants.darkOnSecondaryContainer,
    tertiary = ColorConstants.darkTertiary,
    onTertiary = ColorConstants.darkOnTertiary,
    tertiaryContainer = ColorConstants.darkTertiaryContainer,
    onTertiaryContainer = ColorConstants.darkOnTertiaryContainer,
    background = ColorConstants.darkBackground,
    onBackground = ColorConstants.darkOnBackground,
    surface = ColorConstants.darkSurface,
    onSurface = ColorConstants.darkOnSurface,
    surfaceVariant = ColorConstants.darkSurfaceVariant,
    onSurfaceVariant = ColorConstants.darkOnSurfaceVariant,
    surfaceTint = ColorConstants.darkSurfaceVariant,
    inverseSurface = ColorConstants.darkInverseSurface,
    inverseOnSurface = ColorConstants.darkInverseOnSurface,
    error = ColorConstants.darkError,
    onError = ColorConstants.darkOnError,
    errorContainer = ColorConstants.darkErrorContainer,
    onErrorContainer = ColorConstants.darkOnErrorContainer,
    outline = ColorConstants.darkOutline,
)

// Built but never applied; the theme always uses materialColors.
private val lightMaterialColors = lightColorScheme(
    primary = ColorConstants.lightPrimary,
    onPrimary = ColorConstants.lightOnPrimary,
    primaryContainer = ColorConstants.lightPrimaryContainer,
    onPrimaryContainer = ColorConstants.lightOnPrimaryContainer,
    inversePrimary = ColorConstants.lightInversePrimary,
    secondary = ColorConstants.lightSecondary,
    onSecondary = ColorConstants.lightOnSecondary,
    secondaryContainer = ColorConstants.lightSecondaryContainer,
    onSecondaryContainer = ColorConstants.lightOnSecondaryContainer,
    tertiary = ColorConstants.lightTertiary,
    onTertiary = ColorConstants.lightOnTertiary,
    tertiaryContainer = ColorConstants.lightTertiaryContainer,
    onTertiaryContainer = ColorConstants.lightOnTertiaryContainer,
    background = ColorConstants.lightBackground,
    onBackground = ColorConstants.lightOnBackground,
    surface = ColorConstants.lightSurface,
    onSurface = ColorConstants.lightOnSurface,
    surfaceVariant = ColorConstants.lightSurfaceVariant,
    onSurfaceVariant = ColorConstants.lightOnSurfaceVariant,
    inverseSurface = ColorConstants.lightInverseSurface,
    inverseOnSurface = ColorConstants.lightInverseOnSurface,
    error = ColorConstants.lightError,
    onError = ColorConstants.lightOnError,
    errorContainer = ColorConstants.lightErrorContainer,
    onErrorContainer = ColorConstants.lightOnErrorContainer,
    outline = ColorConstants.lightOutline,
)

// Drawable resource ids
val lightCustomColors = CustomIconPalette(
    2131231050,
    2131230950,
    2131230941,
    2131230939,
    2131230958,
    2131230964,
    2131230959,
    2131230961,
    2131230946,
    2131230930,
    2131230960,
    2131230968,
    2131230955,
    2131230942,
    2131230931,
    2131230934,
    2131230975,
    2131231010,
    2131231009,
    2131230904,
    2131230979,
    2131230977,
    2131230972,
    2131230973,
    2131230929,
    2131230928,
    2131230962,
    2131230945,
    2131230967,
    2131231013,
    2131230902,
    2131231014,
    2131231022,
    2131231020,
    2131230957,
    2131230980,
    2131230943,
    2131230976,
    2131230944,
    2131230936,
    2131230947,
    2131230920,
    2131230926,
    2131230974,
    2131230951,
    2131230952,
    2131230948,
    2131230963,
    2131230969,
    2131230982,
    2131230910,
    2131230912,
    2131230898,
    2131230914,
    2131230908,
    2131230956,
    2131230970,
    2131230971,
    2131230953,
)

// Drawable resource ids
val darkCustomColors = CustomIconPalette(
    2131230965,
    2131230949,
    2131230940,
    2131230938,
    2131230958,
    2131230964,
    2131230959,
    2131230961,
    2131230946,
    2131230930,
    2131230960,
    2131230968,
    2131230955,
    2131230942,
    2131230931,
    2131230934,
    2131230975,
    2131231010,
    2131231009,
    2131230904,
    2131230979,
    2131230977,
    2131230972,
    2131230973,
    2131230929,
    2131230928,
    2131230962,
    2131230945,
    2131230967,
    2131231013,
    2131230902,
    2131231014,
    2131231022,
    2131231020,
    2131230957,
    2131230980,
    2131230943,
    2131230976,
    2131230944,
    2131230936,
    2131230947,
    2131230920,
    2131230926,
    2131230974,
    2131230951,
    2131230952,
    2131230948,
    2131230963,
    2131230969,
    2131230981,
    2131230909,
    2131230912,
    2131230897,
    2131230914,
    2131230908,
    2131230956,
    2131230970,
    2131230971,
    2131230953,
)

/**
 * Arguments are positional, so their order must follow the CustomColors constructor exactly;
 * inserting or swapping an entry silently shifts every later color. The sixteenth and seventeenth
 * entries carry partial alpha in their top byte (0x43 and 0x72 of 0xFF), so they blend with
 * whatever is drawn beneath.
 */
val lightCustomPalette = CustomColors(
    Color(0xFF202630),
    Color(0xFFBABCBE),
    Color(0xFFBABCBE),
    Color(0xFF696F77),
    Color(0xFF00C092),
    Color(0xFFF40E46),
    Color(0xFFFFFFFF),
    Color(0xFF643700),
    Color(0xFF181E25),
    Color(0xFFF20057),
    Color(0xFFDB4355),
    Color(0xFFFFA800),
    Color(0xFF00B87A),
    Color(0xFF2F353F),
    Color(0xFFFFF6E6),
    Color(0xFF432FBF83),
    Color(0xFF72F5465D),
    Color(0xFF29303D),
    Color(0xFF717680),
    Color(0xFF547AFF),
    Color(0xFF413DFF),
    Color(0xFF222433),
    ColorConstants.lightPaletteColor,
    Color(0xFF29313D),
)

/**
 * Matches lightCustomPalette except at seven positions (2, 3, 4, 8, 13, 15, 23). For example, the
 * fourth entry keeps the same RGB as the light one but has alpha 0x30, about 19% opacity, instead
 * of fully opaque. Any new entry must be added to both palettes at the same position.
 */
val darkCustomPalette = CustomColors(
    Color(0xFF202630),
    Color(0xFF696F77),
    Color(0xFF696F77),
    Color(0x30696F77),
    Color(0xFF00C092),
    Color(0xFFF40E46),
    Color(0xFFFFFFFF),
    Color(0xFF896200),
    Color(0xFF181E25),
    Color(0xFFF20057),
    Color(0xFFDB4355),
    Color(0xFFFFA800),
    Color(0xFF0DB27C),
    Color(0xFF2F353F),
    Color(0xFF36332B),
    Color(0xFF432FBF83),
    Color(0xFF72F5465D),
    Color(0xFF29303D),
    Color(0xFF717680),
    Color(0xFF547AFF),
    Color(0xFF413DFF),
    Color(0xFF222433),
    ColorConstants.darkPaletteColor,
    Color(0xFF29313D),
)

/**
 * Root wrapper for the UI. darkTheme defaults to the system setting and decides only the custom
 * palettes and the bar icon appearance. dynamicColor has no effect on the colors the content
 * receives.
 */
@Composable
fun NeoBrokerTheme(
    darkTheme: Boolean = androidx.compose.foundation.isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // Fixed regardless of darkTheme, so the status bar color set below and the MaterialTheme
    // colors are identical in light and dark mode.
    val colorScheme = materialColors

    if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Read but not used; the fixed color scheme applies either way.
        val context = LocalContext.current
    }

    val view = LocalView.current
    // isInEditMode is true when the view is rendered by layout tooling such as Compose previews,
    // so window changes run only in a real running app.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful recomposition of this function, so the window
        // settings are reapplied whenever NeoBrokerTheme recomposes, for example when darkTheme
        // changes.
        SideEffect {
            // Requires the view's context to be the Activity itself; a wrapped or non-Activity
            // context makes this cast throw at runtime.
            val window = (view.context as Activity).window
            // Converts the Compose Color to a packed ARGB Int, the form the platform window API
            // takes.
            window.statusBarColor = colorScheme.primary.toArgb()
            // Passing false lets content draw behind the status and navigation bars, so screens
            // must apply system bar insets themselves or their top and bottom content can be
            // covered.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, view).apply {
                // A light bar appearance means dark icons. With darkTheme true this is false and
                // the bars show light icons; with darkTheme false the bars show dark icons over
                // the same primary-colored status bar.
                isAppearanceLightStatusBars = !darkTheme
                isAppearanceLightNavigationBars = !darkTheme
            }
        }
    }

    // Providers wrap MaterialTheme so that content can read LocalCustomColors.current,
    // LocalCustomIcons.current and MaterialTheme together. LocalCustomColors receives a
    // CustomColors palette, while LocalCustomIcons receives the CustomIconPalette values named
    // darkCustomColors and lightCustomColors. Both are chosen by the same darkTheme flag, so
    // colors and icons always switch together.
    CompositionLocalProvider(
        LocalCustomColors provides if (darkTheme) darkCustomPalette else lightCustomPalette,
        LocalCustomIcons provides if (darkTheme) darkCustomColors else lightCustomColors,
        content = {
            MaterialTheme(
                colorScheme = colorScheme,
                typography = typography,
                content = content
            )
        }
    )
}
