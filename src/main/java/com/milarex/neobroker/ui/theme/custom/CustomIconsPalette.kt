package com.milarex.neobroker.ui.theme.custom

import androidx.compose.runtime.staticCompositionLocalOf

/** The icon palette that NeoBrokerTheme provides; the palette's default icons until a theme provides one. */
val LocalCustomIcons = staticCompositionLocalOf { CustomIconPalette() }
